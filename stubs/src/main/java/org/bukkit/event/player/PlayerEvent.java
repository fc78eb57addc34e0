// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerEvent): only the members MPCore calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {

	private final Player player;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public PlayerEvent(boolean async, Player player) {
		super(async);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}

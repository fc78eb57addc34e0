// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerPortalEvent): only the members MPCore calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * A player entering a portal. As in Bukkit it is a kind of move, so it carries from and to.
 */
public class PlayerPortalEvent extends PlayerMoveEvent {

	private static final HandlerList handlers = new HandlerList();

	public PlayerPortalEvent(Player player, Location from, Location to) {
		super(player, from, to);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

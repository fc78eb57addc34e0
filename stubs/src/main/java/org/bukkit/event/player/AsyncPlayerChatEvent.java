// Stand-in for the Bukkit API (org.bukkit.event.player.AsyncPlayerChatEvent): only the members MPCore calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	/**
	 * Final here: Bukkit also has setMessage, format and recipients, which this stub lacks.
	 */
	private final String message;
	private boolean cancelled;

	public AsyncPlayerChatEvent(boolean async, Player player, String message) {
		super(async, player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

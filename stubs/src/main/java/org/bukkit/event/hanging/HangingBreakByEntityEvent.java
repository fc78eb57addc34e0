// Stand-in for the Bukkit API (org.bukkit.event.hanging.HangingBreakByEntityEvent): only the members MPCore calls.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Unlike Bukkit's, it holds no hanging entity or cause, only the remover.
 */
public class HangingBreakByEntityEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Entity remover;
	private boolean cancelled;

	public HangingBreakByEntityEvent(Entity remover) {
		this.remover = remover;
	}

	public Entity getRemover() {
		return remover;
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

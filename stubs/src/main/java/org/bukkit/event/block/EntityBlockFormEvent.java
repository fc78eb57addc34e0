// Stand-in for the Bukkit API (org.bukkit.event.block.EntityBlockFormEvent): only the members MPCore calls.
package org.bukkit.event.block;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's extends BlockFormEvent; this stub extends Event and holds only the entity.
 */
public class EntityBlockFormEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;
	private boolean cancelled;

	public EntityBlockFormEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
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

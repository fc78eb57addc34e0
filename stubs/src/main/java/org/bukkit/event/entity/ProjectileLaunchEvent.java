// Stand-in for the Bukkit API (org.bukkit.event.entity.ProjectileLaunchEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's class extends EntitySpawnEvent and gives the location; this one extends EntityEvent
 * directly.
 */
public class ProjectileLaunchEvent extends EntityEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled;

	public ProjectileLaunchEvent(Projectile entity) {
		super(entity);
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) super.getEntity();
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

// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends EntityEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final DamageCause cause;
	private boolean cancelled;

	/**
	 * Bukkit also takes a damage amount, with getDamage and setDamage; this stub keeps none.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(entity);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause {
		ENTITY_ATTACK,
		FALL,
		FLY_INTO_WALL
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

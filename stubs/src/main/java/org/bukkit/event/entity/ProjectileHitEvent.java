// Stand-in for the Bukkit API (org.bukkit.event.entity.ProjectileHitEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.HandlerList;

public class ProjectileHitEvent extends EntityEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Entity hitEntity;

	/**
	 * Bukkit also offers the hit block; this stub keeps only the hit entity.
	 */
	public ProjectileHitEvent(Projectile entity, Entity hitEntity) {
		super(entity);
		this.hitEntity = hitEntity;
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) super.getEntity();
	}

	public Entity getHitEntity() {
		return hitEntity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

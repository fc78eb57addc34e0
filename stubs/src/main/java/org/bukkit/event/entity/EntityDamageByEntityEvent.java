// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageByEntityEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, DamageCause cause) {
		super(entity, cause);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

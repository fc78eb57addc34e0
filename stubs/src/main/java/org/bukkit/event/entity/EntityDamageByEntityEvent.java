// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageByEntityEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Damage dealt by another entity. As in Bukkit it has no HandlerList of its own: it goes to the
 * listeners of EntityDamageEvent, and those that take an EntityDamageByEntityEvent get it.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, DamageCause cause) {
		super(entity, cause);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}

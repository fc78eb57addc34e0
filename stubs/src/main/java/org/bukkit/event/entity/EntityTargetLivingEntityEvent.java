// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityTargetLivingEntityEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * A target that is a living entity. As in Bukkit it has no HandlerList of its own: it goes to the
 * listeners of EntityTargetEvent, and those that take an EntityTargetLivingEntityEvent get it.
 */
public class EntityTargetLivingEntityEvent extends EntityTargetEvent {

	public EntityTargetLivingEntityEvent(Entity entity) {
		super(entity);
	}
}

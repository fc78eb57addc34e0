// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityTargetLivingEntityEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {

	private static final HandlerList handlers = new HandlerList();

	public EntityTargetLivingEntityEvent(Entity entity) {
		super(entity);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

// Stand-in for the Bukkit API (org.bukkit.event.entity.CreatureSpawnEvent): only the members MPCore calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's version extends EntitySpawnEvent; this stub extends EntityEvent directly and keeps its
 * own cancel flag.
 */
public class CreatureSpawnEvent extends EntityEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final SpawnReason spawnReason;
	private boolean cancelled;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
		super(entity);
		this.spawnReason = spawnReason;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) super.getEntity();
	}

	public SpawnReason getSpawnReason() {
		return spawnReason;
	}

	public enum SpawnReason {
		CUSTOM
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

// Stand-in for the Bukkit API (org.bukkit.event.vehicle.VehicleEnterEvent): only the members MPCore calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's extends VehicleEvent, which holds the vehicle; this extends Event and keeps it itself.
 */
public class VehicleEnterEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Vehicle vehicle;
	private final Entity entered;
	private boolean cancelled;

	public VehicleEnterEvent(Vehicle vehicle, Entity entered) {
		this.vehicle = vehicle;
		this.entered = entered;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public Entity getEntered() {
		return entered;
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

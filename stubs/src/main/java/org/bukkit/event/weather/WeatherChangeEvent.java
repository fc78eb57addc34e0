// Stand-in for the Bukkit API (org.bukkit.event.weather.WeatherChangeEvent): only the members MPCore calls.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * to is true when rain starts, false when it stops.
 */
public class WeatherChangeEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final boolean to;
	private boolean cancelled;

	public WeatherChangeEvent(boolean to) {
		this.to = to;
	}

	public boolean toWeatherState() {
		return to;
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

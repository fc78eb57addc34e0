// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryPickupItemEvent): only the members MPCore calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * An inventory such as a hopper taking in an item entity.
 */
public class InventoryPickupItemEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Item item;
	private boolean cancelled;

	public InventoryPickupItemEvent(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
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

// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryOpenEvent): only the members MPCore calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Inventory inventory;
	private boolean cancelled;

	/**
	 * Bukkit takes an InventoryView with its player; this stub keeps only an inventory.
	 */
	public InventoryOpenEvent(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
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

// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryClickEvent): only the members MPCore calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click in an open inventory view. inventory is the top inventory of the view; rawSlot numbers
 * the slots of the whole view, top inventory first. A click is a right or a left click, with or
 * without shift.
 */
public class InventoryClickEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final SlotType slotType;
	private final int rawSlot;
	private final ItemStack currentItem;
	private final boolean rightClick;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, SlotType slotType, int rawSlot, ItemStack currentItem, boolean rightClick, boolean shiftClick) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slotType = slotType;
		this.rawSlot = rawSlot;
		this.currentItem = currentItem;
		this.rightClick = rightClick;
		this.shiftClick = shiftClick;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public SlotType getSlotType() {
		return slotType;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public boolean isRightClick() {
		return rightClick;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public boolean isLeftClick() {
		return !rightClick;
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

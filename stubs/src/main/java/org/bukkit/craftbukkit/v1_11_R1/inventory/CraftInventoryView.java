// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryView): what a player has
// open, the top inventory above the player's own. Raw slots number the top inventory first, then the
// player's inventory as the client lays it out: for a container, its main rows (player slots 9-35) then the
// hotbar (0-8); for the player's own crafting view (top = CraftInventoryCrafting, slots 0-4), 5-8 the armour
// from helmet to boots, 9-35 main, 36-44 hotbar and 45 the off hand.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryView extends InventoryView {

	private final HumanEntity player;
	private final Inventory top;
	private final CraftInventoryPlayer bottom;

	public CraftInventoryView(HumanEntity player, Inventory top, CraftInventoryPlayer bottom) {
		this.player = player;
		this.top = top;
		this.bottom = bottom;
	}

	public HumanEntity getPlayer() {
		return this.player;
	}

	public Inventory getTopInventory() {
		return this.top;
	}

	public CraftInventoryPlayer getBottomInventory() {
		return this.bottom;
	}

	/** Whether this is the player's own view (nothing else open). */
	public boolean isCrafting() {
		return this.top instanceof CraftInventoryCrafting;
	}

	@Override
	public String getTitle() {
		return this.top.getName();
	}

	/** The number of raw slots. */
	public int countSlots() {
		return this.top.getSize() + (isCrafting() ? 41 : 36);
	}

	/** The inventory a raw slot belongs to. */
	public Inventory getInventory(int rawSlot) {
		checkSlot(rawSlot);
		return rawSlot < this.top.getSize() ? this.top : this.bottom;
	}

	/** The slot index within getInventory(rawSlot). */
	public int convertSlot(int rawSlot) {
		checkSlot(rawSlot);
		int size = this.top.getSize();
		if (rawSlot < size) {
			return rawSlot;
		}
		int slot = rawSlot - size;
		if (isCrafting()) {
			// 0-3 armour (helmet first), 4-30 main, 31-39 hotbar, 40 off hand
			if (slot < 4) {
				return CraftInventoryPlayer.HELMET - slot;
			} else if (slot < 31) {
				return slot + 5;
			} else if (slot < 40) {
				return slot - 31;
			}
			return CraftInventoryPlayer.OFF_HAND;
		}
		// 0-26 main, 27-35 hotbar
		return slot < 27 ? slot + 9 : slot - 27;
	}

	public SlotType getSlotType(int rawSlot) {
		if (getInventory(rawSlot) == this.top) {
			return SlotType.CONTAINER;
		}
		int slot = convertSlot(rawSlot);
		if (slot < 9) {
			return SlotType.QUICKBAR;
		}
		return slot >= CraftInventoryPlayer.BOOTS && slot <= CraftInventoryPlayer.HELMET ? SlotType.ARMOR : SlotType.CONTAINER;
	}

	@Override
	public ItemStack getItem(int slot) {
		return getInventory(slot).getItem(convertSlot(slot));
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		getInventory(slot).setItem(convertSlot(slot), item);
	}

	private void checkSlot(int rawSlot) {
		if (rawSlot < 0 || rawSlot >= countSlots()) {
			throw new IndexOutOfBoundsException("Raw slot " + rawSlot + " is outside 0-" + (countSlots() - 1));
		}
	}
}

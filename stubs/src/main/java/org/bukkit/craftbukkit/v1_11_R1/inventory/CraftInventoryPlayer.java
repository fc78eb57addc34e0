// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryPlayer): a player's own
// inventory, also the player's EntityEquipment. Slots: 0-8 hotbar, 9-35 main, 36 boots, 37 leggings,
// 38 chestplate, 39 helmet, 40 off hand; plus the selected hotbar slot.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory, EntityEquipment {

	public static final String TITLE = "container.inventory";
	public static final int BOOTS = 36;
	public static final int LEGGINGS = 37;
	public static final int CHESTPLATE = 38;
	public static final int HELMET = 39;
	public static final int OFF_HAND = 40;

	private int heldItemSlot;

	public CraftInventoryPlayer(HumanEntity holder) {
		super(holder, 41, TITLE);
	}

	@Override
	public HumanEntity getHolder() {
		return (HumanEntity) super.getHolder();
	}

	@Override
	public int getHeldItemSlot() {
		return this.heldItemSlot;
	}

	@Override
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		}
		this.heldItemSlot = slot;
	}

	/** The stack in the selected hotbar slot, an AIR stack when it is empty. */
	@Override
	public ItemStack getItemInMainHand() {
		return orAir(getItem(this.heldItemSlot));
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		setItem(this.heldItemSlot, item);
	}

	@Override
	public ItemStack getItemInOffHand() {
		return orAir(getItem(OFF_HAND));
	}

	@Override
	public void setItemInOffHand(ItemStack item) {
		setItem(OFF_HAND, item);
	}

	@Deprecated
	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}

	@Deprecated
	public void setItemInHand(ItemStack item) {
		setItemInMainHand(item);
	}

	/** The helmet, or null when the slot is empty. */
	@Override
	public ItemStack getHelmet() {
		return getItem(HELMET);
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		setItem(HELMET, helmet);
	}

	@Override
	public ItemStack getChestplate() {
		return getItem(CHESTPLATE);
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		setItem(CHESTPLATE, chestplate);
	}

	@Override
	public ItemStack getLeggings() {
		return getItem(LEGGINGS);
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		setItem(LEGGINGS, leggings);
	}

	@Override
	public ItemStack getBoots() {
		return getItem(BOOTS);
	}

	@Override
	public void setBoots(ItemStack boots) {
		setItem(BOOTS, boots);
	}

	/** Boots, leggings, chestplate, helmet (nulls for empty slots). */
	public ItemStack[] getArmorContents() {
		return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
	}

	private static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftEntityEquipment): the armour
// and held items of a living entity (a mob, an armor stand). Each slot is the handle's NMS slot, so what
// EntityLiving.setSlot puts there shows here too. Getters return copies; an empty slot reads as AIR.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import net.minecraft.server.v1_11_R1.EnumItemSlot;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class CraftEntityEquipment implements EntityEquipment {

	private final CraftLivingEntity entity;

	public CraftEntityEquipment(CraftLivingEntity entity) {
		this.entity = entity;
	}

	public CraftLivingEntity getHolder() {
		return this.entity;
	}

	/**
	 * Unlike CraftBukkit, which returns a mirror whose edits reach the entity, this returns a
	 * copy, so edits must go back through a setter.
	 */
	private ItemStack get(EnumItemSlot slot) {
		net.minecraft.server.v1_11_R1.ItemStack item = this.entity.getHandle().getEquipment(slot);
		ItemStack stack = item == null ? null : item.getBukkitStack();
		return stack == null ? new ItemStack(Material.AIR) : stack;
	}

	private void set(EnumItemSlot slot, ItemStack item) {
		boolean empty = item == null || item.getType() == Material.AIR;
		this.entity.getHandle().setSlot(slot, empty ? null : CraftItemStack.asNMSCopy(item));
	}

	@Override
	public ItemStack getItemInMainHand() {
		return get(EnumItemSlot.MAINHAND);
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		set(EnumItemSlot.MAINHAND, item);
	}

	@Override
	public ItemStack getItemInOffHand() {
		return get(EnumItemSlot.OFFHAND);
	}

	@Override
	public void setItemInOffHand(ItemStack item) {
		set(EnumItemSlot.OFFHAND, item);
	}

	@Override
	public ItemStack getHelmet() {
		return get(EnumItemSlot.HEAD);
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		set(EnumItemSlot.HEAD, helmet);
	}

	@Override
	public ItemStack getChestplate() {
		return get(EnumItemSlot.CHEST);
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		set(EnumItemSlot.CHEST, chestplate);
	}

	@Override
	public ItemStack getLeggings() {
		return get(EnumItemSlot.LEGS);
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		set(EnumItemSlot.LEGS, leggings);
	}

	@Override
	public ItemStack getBoots() {
		return get(EnumItemSlot.FEET);
	}

	@Override
	public void setBoots(ItemStack boots) {
		set(EnumItemSlot.FEET, boots);
	}

	public void clear() {
		for (EnumItemSlot slot : EnumItemSlot.values()) {
			this.entity.getHandle().setSlot(slot, null);
		}
	}
}

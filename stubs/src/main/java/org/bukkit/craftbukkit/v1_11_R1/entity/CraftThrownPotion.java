// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftThrownPotion): a thrown splash
// potion; its item's custom effects reach the living entities near where it lands.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPotion;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.ItemStack;

public class CraftThrownPotion extends CraftProjectile implements ThrownPotion {

	public CraftThrownPotion(CraftServer server, EntityPotion entity) {
		super(server, entity);
	}

	@Override
	public EntityPotion getHandle() {
		return (EntityPotion) this.entity;
	}

	/** A copy of the potion item. */
	public ItemStack getItem() {
		net.minecraft.server.v1_11_R1.ItemStack item = getHandle().getItem();
		return item == null ? null : item.getBukkitStack();
	}

	/** The item must be a splash or lingering potion. */
	@Override
	public void setItem(ItemStack item) {
		if (item == null || item.getType() != Material.SPLASH_POTION && item.getType() != Material.LINGERING_POTION) {
			throw new IllegalArgumentException("ItemStack must be a lingering or splash potion. This item stack was " + (item == null ? null : item.getType()));
		}
		getHandle().setItem(CraftItemStack.asNMSCopy(item));
	}
}

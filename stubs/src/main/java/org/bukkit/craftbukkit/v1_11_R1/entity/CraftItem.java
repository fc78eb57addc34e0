// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftItem): an item lying in a world.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityItem;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {

	public CraftItem(CraftServer server, EntityItem entity) {
		super(server, entity);
	}

	@Override
	public EntityItem getHandle() {
		return (EntityItem) this.entity;
	}

	/** A copy of the item. */
	@Override
	public ItemStack getItemStack() {
		net.minecraft.server.v1_11_R1.ItemStack item = getHandle().getItemStack();
		return item == null ? null : item.getBukkitStack();
	}

	public void setItemStack(ItemStack stack) {
		getHandle().setItemStack(CraftItemStack.asNMSCopy(stack));
	}
}

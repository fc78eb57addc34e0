// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack): only
// the members MPCore calls.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

	private CraftItemStack() {
	}

	public static net.minecraft.server.v1_11_R1.ItemStack asNMSCopy(ItemStack original) {
		if (original == null) {
			return null;
		}
		return new net.minecraft.server.v1_11_R1.ItemStack(original.clone());
	}
}

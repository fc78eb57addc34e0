// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack): converts between
// Bukkit item stacks and the NMS ItemStack stand-in, which holds a copy of the Bukkit stack.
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

	/** A Bukkit copy of the NMS stack (null for null). */
	public static ItemStack asBukkitCopy(net.minecraft.server.v1_11_R1.ItemStack original) {
		return original == null ? null : original.getBukkitStack();
	}
}

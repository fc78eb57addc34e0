// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.ItemStack): MPCore gets it from
// CraftItemStack.asNMSCopy and passes it to EntityLiving.setSlot. It holds a copy of the Bukkit stack.
package net.minecraft.server.v1_11_R1;

public class ItemStack {

	private final org.bukkit.inventory.ItemStack bukkitStack;

	public ItemStack(org.bukkit.inventory.ItemStack bukkitStack) {
		this.bukkitStack = bukkitStack;
	}

	/** A copy of the Bukkit stack this item holds (null for none). */
	public org.bukkit.inventory.ItemStack getBukkitStack() {
		return this.bukkitStack == null ? null : this.bukkitStack.clone();
	}
}

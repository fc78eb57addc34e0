// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * A set of item slots with a name (the title shown to players). The implementation lives in
 * CraftBukkit.
 */
public interface Inventory {

	int getSize();

	String getName();

	/**
	 * The item in the slot, or null when it is empty.
	 */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	InventoryHolder getHolder();
}

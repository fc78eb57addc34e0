// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * What a player has open: the top inventory (e.g. a chest menu, or the crafting grid when
 * nothing is open) above their own. Slots are raw view slots, top inventory first. The
 * implementation lives in CraftBukkit.
 */
public abstract class InventoryView {

	/**
	 * The upper inventory: the opened menu, or the crafting grid when nothing is open.
	 */
	public abstract Inventory getTopInventory();

	public abstract String getTitle();

	public abstract ItemStack getItem(int slot);

	public abstract void setItem(int slot, ItemStack item);
}

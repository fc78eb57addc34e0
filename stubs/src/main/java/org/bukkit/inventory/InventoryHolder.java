// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryHolder): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * Something that owns an inventory (a player, a chest, a horse...).
 */
public interface InventoryHolder {

	Inventory getInventory();
}

// Stand-in for the Bukkit API (org.bukkit.inventory.AbstractHorseInventory): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * The inventory of a horse-like animal; slot 0 is the saddle.
 */
public interface AbstractHorseInventory extends Inventory {

	void setSaddle(ItemStack stack);
}

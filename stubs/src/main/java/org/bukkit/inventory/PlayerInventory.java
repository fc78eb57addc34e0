// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * A player's own inventory; slots 0-8 are the hotbar.
 */
public interface PlayerInventory extends Inventory {

	/**
	 * The selected hotbar slot, 0-8.
	 */
	int getHeldItemSlot();

	void setHeldItemSlot(int slot);
}

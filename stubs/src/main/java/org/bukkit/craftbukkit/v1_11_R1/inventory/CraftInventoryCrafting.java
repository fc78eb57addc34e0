// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryCrafting): the 2x2
// crafting grid of a player (slot 0 result, 1-4 grid), the top of the view a player has when no other
// inventory is open. Its name is "container.crafting", which the lobby's JoinInventory checks.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.inventory.InventoryHolder;

public class CraftInventoryCrafting extends CraftInventory {

	public static final String TITLE = "container.crafting";

	public CraftInventoryCrafting(InventoryHolder holder) {
		super(holder, 5, TITLE);
	}
}

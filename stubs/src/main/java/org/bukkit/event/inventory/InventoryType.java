// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryType): only the members MPCore calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	;

	/**
	 * The kind of slot a click landed in: the armor slots of a player inventory, the hotbar, or any
	 * other slot of a container.
	 */
	public enum SlotType {
		ARMOR,
		CONTAINER,
		QUICKBAR
	}
}

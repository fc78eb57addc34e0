// Stand-in for the Bukkit API (org.bukkit.inventory.EquipmentSlot): only the constants MPCore names.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND
}

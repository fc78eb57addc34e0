// Stand-in for the Bukkit API (org.bukkit.inventory.ItemFlag): only the constants MPCore names.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS,
	HIDE_ATTRIBUTES,
	HIDE_UNBREAKABLE,
	HIDE_DESTROYS,
	HIDE_POTION_EFFECTS
}

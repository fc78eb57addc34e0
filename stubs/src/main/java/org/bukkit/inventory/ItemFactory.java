// Stand-in for the Bukkit API (org.bukkit.inventory.ItemFactory): only the members ItemStack uses.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Makes item metas. The implementation lives in CraftBukkit.
 */
public interface ItemFactory {

	/**
	 * A new, empty meta of the kind that fits the material (e.g. SkullMeta for SKULL_ITEM), or
	 * null for AIR.
	 */
	ItemMeta getItemMeta(Material material);
}

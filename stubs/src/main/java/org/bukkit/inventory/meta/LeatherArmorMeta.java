// Stand-in for the Bukkit API (org.bukkit.inventory.meta.LeatherArmorMeta): only the members MPCore calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/**
 * Meta of leather armour: its dye colour.
 */
public interface LeatherArmorMeta extends ItemMeta {

	Color getColor();

	/**
	 * Sets the colour; null gives the default leather colour.
	 */
	void setColor(Color color);
}

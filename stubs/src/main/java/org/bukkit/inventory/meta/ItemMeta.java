// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): only the members MPCore calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Display name, lore, enchantments and flags of an item. The implementations live in
 * CraftBukkit; they are registered with ConfigurationSerialization so that items with a meta
 * go through the Bukkit object streams.
 */
public interface ItemMeta extends Cloneable, ConfigurationSerializable {

	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	/**
	 * A copy of the lore lines, or null when there is none.
	 */
	List<String> getLore();

	void setLore(List<String> lore);

	/**
	 * @return true if the meta changed
	 */
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... itemFlags);

	ItemMeta clone();
}

// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment): only the members MPCore calls.
package org.bukkit.inventory;

/**
 * The armour and held items of a living entity.
 */
public interface EntityEquipment {

	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	ItemStack getItemInOffHand();

	void setItemInOffHand(ItemStack item);

	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);

	ItemStack getChestplate();

	void setChestplate(ItemStack chestplate);

	ItemStack getLeggings();

	void setLeggings(ItemStack leggings);

	ItemStack getBoots();

	void setBoots(ItemStack boots);
}

// Stand-in for the Bukkit API (org.bukkit.entity.ThrownPotion): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ThrownPotion extends Projectile {

	/**
	 * The potion item, whose effects apply where it lands.
	 */
	void setItem(ItemStack item);
}

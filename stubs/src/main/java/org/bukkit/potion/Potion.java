// Stand-in for the Bukkit API (org.bukkit.potion.Potion, deprecated in 1.9+): only the members MPCore calls.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

/**
 * Old-style potion description; toItemStack makes a POTION or SPLASH_POTION item whose base
 * potion is the type, upgraded at level 2.
 */
@Deprecated
public class Potion {

	private final PotionType type;
	private final int level;
	private final boolean splash;
	private final boolean extended;

	public Potion(PotionType type, int level, boolean splash, boolean extended) {
		if (level < 1 || level > 2) {
			throw new IllegalArgumentException("Level must be 1 or 2");
		}
		this.type = type;
		this.level = level;
		this.splash = splash;
		this.extended = extended;
	}

	public ItemStack toItemStack(int amount) {
		ItemStack item = new ItemStack(splash ? Material.SPLASH_POTION : Material.POTION, amount);
		ItemMeta meta = item.getItemMeta();
		if (meta instanceof PotionMeta) {
			((PotionMeta) meta).setBasePotionData(new PotionData(type, extended, level == 2));
			item.setItemMeta(meta);
		}
		return item;
	}
}

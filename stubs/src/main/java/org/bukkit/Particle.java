// Stand-in for the Bukkit API (org.bukkit.Particle): only the constants MPCore names.
package org.bukkit;

public enum Particle {
	BLOCK_CRACK,
	CLOUD,
	ENCHANTMENT_TABLE,
	END_ROD,
	EXPLOSION_HUGE,
	HEART,
	PORTAL,
	REDSTONE,
	SNOW_SHOVEL,
	SPELL_MOB,
	SPELL_MOB_AMBIENT,
	SPELL_WITCH,
	SUSPENDED_DEPTH,
	VILLAGER_HAPPY,
	WATER_SPLASH,
	WATER_WAKE
}

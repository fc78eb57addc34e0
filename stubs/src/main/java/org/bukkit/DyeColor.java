// Stand-in for the Bukkit API (org.bukkit.DyeColor): only the constants MPCore names.
package org.bukkit;

public enum DyeColor {
	BLACK,
	BLUE,
	BROWN,
	CYAN,
	GRAY,
	GREEN,
	LIGHT_BLUE,
	LIME,
	MAGENTA,
	ORANGE,
	PINK,
	PURPLE,
	RED,
	SILVER,
	YELLOW
}

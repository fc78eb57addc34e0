// Stand-in for the Bukkit API (org.bukkit.GameMode): the constants MPCore names, plus SURVIVAL (a player's
// mode when nothing sets another) and the rest of Minecraft's modes, which the stand-in server maps to NMS.
package org.bukkit;

public enum GameMode {
	SURVIVAL,
	CREATIVE,
	ADVENTURE,
	SPECTATOR
}

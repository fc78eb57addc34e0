// Stand-in for the Bukkit API (org.bukkit.GameMode): only the constants MPCore names.
package org.bukkit;

public enum GameMode {
	ADVENTURE
}

// Stand-in for the Bukkit API (org.bukkit.scoreboard.DisplaySlot): only the constants MPCore names.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}

// Stand-in for the Bukkit API (org.bukkit.scoreboard.ScoreboardManager): only the members MPCore calls.
package org.bukkit.scoreboard;

/**
 * Creates scoreboards. The implementation lives in CraftBukkit.
 */
public interface ScoreboardManager {

	Scoreboard getNewScoreboard();
}

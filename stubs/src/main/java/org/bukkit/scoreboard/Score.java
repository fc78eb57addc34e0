// Stand-in for the Bukkit API (org.bukkit.scoreboard.Score): only the members MPCore calls.
package org.bukkit.scoreboard;

/**
 * The score of one entry for one objective.
 */
public interface Score {

	void setScore(int score) throws IllegalStateException;
}

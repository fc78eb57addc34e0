// Stand-in for the Bukkit API (org.bukkit.scoreboard.Objective): only the members MPCore calls.
package org.bukkit.scoreboard;

/**
 * A named objective of a scoreboard, holding scores by entry.
 */
public interface Objective {

	void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;

	/**
	 * Shows this objective in the slot, or removes it from its slot when null.
	 */
	void setDisplaySlot(DisplaySlot slot) throws IllegalStateException;

	/**
	 * False for objectives whose scores the server computes (not "dummy").
	 */
	boolean isModifiable() throws IllegalStateException;

	/**
	 * The score of the entry (a player name or any text), created at 0 if missing.
	 */
	Score getScore(String entry) throws IllegalArgumentException, IllegalStateException;

	/**
	 * Removes this objective from its scoreboard; it cannot be used afterwards.
	 */
	void unregister() throws IllegalStateException;
}

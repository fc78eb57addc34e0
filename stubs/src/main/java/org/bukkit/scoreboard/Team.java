// Stand-in for the Bukkit API (org.bukkit.scoreboard.Team): only the members MPCore calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

/**
 * A team of a scoreboard; its prefix is shown before the members' names.
 */
public interface Team {

	String getName() throws IllegalStateException;

	void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException;

	/**
	 * Adds the player (by name) to this team, removing them from any other team of the board.
	 */
	@Deprecated
	void addPlayer(OfflinePlayer player) throws IllegalStateException, IllegalArgumentException;
}

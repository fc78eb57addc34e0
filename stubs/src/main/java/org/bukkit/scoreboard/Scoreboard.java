// Stand-in for the Bukkit API (org.bukkit.scoreboard.Scoreboard): only the members MPCore calls.
package org.bukkit.scoreboard;

import java.util.Set;

/**
 * A set of objectives and teams shown to the players it is given to. The implementation lives
 * in CraftBukkit.
 */
public interface Scoreboard {

	/**
	 * @throws IllegalArgumentException if an objective with this name is already registered
	 */
	Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;

	/**
	 * The registered objective with this name, or null.
	 */
	Objective getObjective(String name) throws IllegalArgumentException;

	/**
	 * The objective shown in the slot, or null.
	 */
	Objective getObjective(DisplaySlot slot) throws IllegalArgumentException;

	/**
	 * @throws IllegalArgumentException if a team with this name is already registered
	 */
	Team registerNewTeam(String name) throws IllegalArgumentException;

	/**
	 * The registered team with this name, or null.
	 */
	Team getTeam(String teamName) throws IllegalArgumentException;

	Set<Team> getTeams();
}

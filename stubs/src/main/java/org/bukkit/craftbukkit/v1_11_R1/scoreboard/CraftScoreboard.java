// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboard): a scoreboard
// holding objectives (by name and by display slot) and teams. It may be used from async tasks, so every
// access locks the board. sidebarLines() and teamLines() render it for the runner's "board" line.
package org.bukkit.craftbukkit.v1_11_R1.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements org.bukkit.scoreboard.Scoreboard {

	final Object lock = new Object();
	private final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();
	private final Map<DisplaySlot, CraftObjective> slots = new EnumMap<DisplaySlot, CraftObjective>(DisplaySlot.class);
	private final Map<String, CraftTeam> teams = new LinkedHashMap<String, CraftTeam>();

	@Override
	public CraftObjective registerNewObjective(String name, String criteria) throws IllegalArgumentException {
		if (name == null) {
			throw new IllegalArgumentException("Objective name cannot be null");
		}
		if (criteria == null) {
			throw new IllegalArgumentException("Criteria cannot be null");
		}
		if (name.length() > 16) {
			throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
		}
		synchronized (this.lock) {
			if (this.objectives.containsKey(name)) {
				throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
			}
			CraftObjective objective = new CraftObjective(this, name, criteria);
			this.objectives.put(name, objective);
			return objective;
		}
	}

	@Override
	public CraftObjective getObjective(String name) throws IllegalArgumentException {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		synchronized (this.lock) {
			return this.objectives.get(name);
		}
	}

	@Override
	public CraftObjective getObjective(DisplaySlot slot) throws IllegalArgumentException {
		if (slot == null) {
			throw new IllegalArgumentException("Display slot cannot be null");
		}
		synchronized (this.lock) {
			return this.slots.get(slot);
		}
	}

	@Override
	public CraftTeam registerNewTeam(String name) throws IllegalArgumentException {
		if (name == null) {
			throw new IllegalArgumentException("Team name cannot be null");
		}
		if (name.length() > 16) {
			throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
		}
		synchronized (this.lock) {
			if (this.teams.containsKey(name)) {
				throw new IllegalArgumentException("Team name '" + name + "' is already in use");
			}
			CraftTeam team = new CraftTeam(this, name);
			this.teams.put(name, team);
			return team;
		}
	}

	@Override
	public CraftTeam getTeam(String teamName) throws IllegalArgumentException {
		if (teamName == null) {
			throw new IllegalArgumentException("Team name cannot be null");
		}
		synchronized (this.lock) {
			return this.teams.get(teamName);
		}
	}

	@Override
	public Set<Team> getTeams() {
		synchronized (this.lock) {
			return Collections.<Team>unmodifiableSet(new LinkedHashSet<Team>(this.teams.values()));
		}
	}

	/** The objectives registered on this board, in registration order. */
	public List<CraftObjective> getObjectives() {
		synchronized (this.lock) {
			return new ArrayList<CraftObjective>(this.objectives.values());
		}
	}

	/** The team the entry belongs to, or null. */
	public CraftTeam getEntryTeam(String entry) {
		synchronized (this.lock) {
			for (CraftTeam team : this.teams.values()) {
				if (team.hasEntryUnlocked(entry)) {
					return team;
				}
			}
			return null;
		}
	}

	/**
	 * What the sidebar shows: the display name of the SIDEBAR objective, then one "score entry" line per
	 * score that was set, highest score first (equal scores by entry). Empty when no objective is in the
	 * sidebar.
	 */
	public List<String> sidebarLines() {
		synchronized (this.lock) {
			List<String> lines = new ArrayList<String>();
			CraftObjective objective = this.slots.get(DisplaySlot.SIDEBAR);
			if (objective == null) {
				return lines;
			}
			lines.add(objective.getDisplayNameUnlocked());
			List<Map.Entry<String, Integer>> scores = new ArrayList<Map.Entry<String, Integer>>(objective.scoresUnlocked().entrySet());
			Collections.sort(scores, new Comparator<Map.Entry<String, Integer>>() {
				@Override
				public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
					int byScore = b.getValue().compareTo(a.getValue());
					return byScore != 0 ? byScore : a.getKey().compareTo(b.getKey());
				}
			});
			for (Map.Entry<String, Integer> score : scores) {
				lines.add(score.getValue() + " " + score.getKey());
			}
			return lines;
		}
	}

	/** One line per team with entries: "team NAME: PREFIX | entry, entry". */
	public List<String> teamLines() {
		synchronized (this.lock) {
			List<String> lines = new ArrayList<String>();
			for (CraftTeam team : this.teams.values()) {
				StringBuilder line = new StringBuilder("team ").append(team.getNameUnlocked()).append(": \"").append(team.getPrefixUnlocked()).append("\" |");
				for (String entry : team.entriesUnlocked()) {
					line.append(' ').append(entry);
				}
				lines.add(line.toString());
			}
			return lines;
		}
	}

	void unregister(CraftObjective objective) {
		this.objectives.remove(objective.getNameUnlocked());
		this.slots.values().remove(objective);
	}

	void setSlot(CraftObjective objective, DisplaySlot slot) {
		this.slots.values().remove(objective);
		if (slot != null) {
			this.slots.put(slot, objective);
		}
	}

	DisplaySlot getSlot(CraftObjective objective) {
		for (Map.Entry<DisplaySlot, CraftObjective> entry : this.slots.entrySet()) {
			if (entry.getValue() == objective) {
				return entry.getKey();
			}
		}
		return null;
	}

	void unregister(CraftTeam team) {
		this.teams.remove(team.getNameUnlocked());
	}

	/** Removes the entry from every team of this board but the given one. */
	void leaveOtherTeams(String entry, CraftTeam keep) {
		for (CraftTeam team : this.teams.values()) {
			if (team != keep) {
				team.removeEntryUnlocked(entry);
			}
		}
	}
}

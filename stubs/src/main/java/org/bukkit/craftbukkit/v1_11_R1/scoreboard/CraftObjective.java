// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftObjective): an objective of a
// CraftScoreboard with its display name, display slot and the scores that were set, by entry.
package org.bukkit.craftbukkit.v1_11_R1.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Holds an objective's name, criteria, display name and scores by entry. Its public methods,
 * except getScoreboard and toString, lock the board and throw IllegalStateException once
 * unregister has run. The package methods let CraftScore and CraftScoreboard reach the same state,
 * and the Unlocked ones skip the lock and the check.
 */
public class CraftObjective implements Objective {

	private final CraftScoreboard board;
	private final String name;
	private final String criteria;
	private String displayName;
	private boolean registered = true;
	private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

	CraftObjective(CraftScoreboard board, String name, String criteria) {
		this.board = board;
		this.name = name;
		this.criteria = criteria;
		this.displayName = name;
	}

	private void check() throws IllegalStateException {
		if (!this.registered) {
			throw new IllegalStateException("Unregistered scoreboard component");
		}
	}

	public String getName() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.name;
		}
	}

	public String getCriteria() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.criteria;
		}
	}

	public String getDisplayName() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.displayName;
		}
	}

	@Override
	public void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException {
		if (displayName == null) {
			throw new IllegalArgumentException("Display name cannot be null");
		}
		if (displayName.length() > 32) {
			throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
		}
		synchronized (this.board.lock) {
			check();
			this.displayName = displayName;
		}
	}

	@Override
	public void setDisplaySlot(DisplaySlot slot) throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			this.board.setSlot(this, slot);
		}
	}

	public DisplaySlot getDisplaySlot() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			return this.board.getSlot(this);
		}
	}

	@Override
	public boolean isModifiable() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			// Only dummy and trigger count as modifiable in this stub, unlike CraftBukkit, where
			// only criteria the game sets itself, such as health, are unmodifiable.
			return "dummy".equals(this.criteria) || "trigger".equals(this.criteria);
		}
	}

	@Override
	public CraftScore getScore(String entry) throws IllegalArgumentException, IllegalStateException {
		if (entry == null) {
			throw new IllegalArgumentException("Entry cannot be null");
		}
		if (entry.length() > 40) {
			throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
		}
		synchronized (this.board.lock) {
			check();
			return new CraftScore(this, entry);
		}
	}

	@Override
	public void unregister() throws IllegalStateException {
		synchronized (this.board.lock) {
			check();
			this.board.unregister(this);
			this.registered = false;
		}
	}

	public CraftScoreboard getScoreboard() {
		return this.board;
	}

	Object lock() {
		return this.board.lock;
	}

	void setScore(String entry, int score) {
		check();
		this.scores.put(entry, score);
	}

	Integer getScoreValue(String entry) {
		check();
		return this.scores.get(entry);
	}

	String getNameUnlocked() {
		return this.name;
	}

	String getDisplayNameUnlocked() {
		return this.displayName;
	}

	Map<String, Integer> scoresUnlocked() {
		return this.scores;
	}

	@Override
	public String toString() {
		return "CraftObjective{" + this.name + "}";
	}
}

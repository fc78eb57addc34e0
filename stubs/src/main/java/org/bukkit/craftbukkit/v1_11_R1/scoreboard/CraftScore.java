// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScore): the score of one entry
// for one objective; it shows in the sidebar once it has been set.
package org.bukkit.craftbukkit.v1_11_R1.scoreboard;

import org.bukkit.scoreboard.Score;

public class CraftScore implements Score {

	private final CraftObjective objective;
	private final String entry;

	CraftScore(CraftObjective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public String getEntry() {
		return this.entry;
	}

	public CraftObjective getObjective() {
		return this.objective;
	}

	public int getScore() throws IllegalStateException {
		synchronized (this.objective.lock()) {
			Integer score = this.objective.getScoreValue(this.entry);
			return score == null ? 0 : score;
		}
	}

	public boolean isScoreSet() throws IllegalStateException {
		synchronized (this.objective.lock()) {
			return this.objective.getScoreValue(this.entry) != null;
		}
	}

	@Override
	public void setScore(int score) throws IllegalStateException {
		synchronized (this.objective.lock()) {
			this.objective.setScore(this.entry, score);
		}
	}
}

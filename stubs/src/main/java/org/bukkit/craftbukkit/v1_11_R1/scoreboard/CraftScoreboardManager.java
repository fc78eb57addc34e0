// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboardManager): the
// ScoreboardManager of the stand-in server. Players start on the main scoreboard; plugins make their own.
package org.bukkit.craftbukkit.v1_11_R1.scoreboard;

import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboardManager implements ScoreboardManager {

	private final CraftScoreboard mainScoreboard = new CraftScoreboard();

	public CraftScoreboardManager() {
	}

	public CraftScoreboard getMainScoreboard() {
		return this.mainScoreboard;
	}

	@Override
	public CraftScoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}
}

package me.Welveza.MPCore.Bukkit.scoreboard;

import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/**
 *
 * 
 * Score Builder class
 * 
 * This class uses a builder pattern to create the scores easily in a row.
 * 
 * ```java
 * 
 *  new ScoreBoardScoreBuilder(objective)
 *  		.addScore("my score", 15)
 *  		.addScore("my second score", 14)
 *  		.addLineSeparator()
 *  		.addScore("third line")
 *  		.addScore("fourth line")
 *  		.addLineSeparator()
 *  		.addScore("fifth line")
 *  		.addScore("sixth line");
 *  
 * ```
 * 
 * Note that the separator that this class uses, is a color code.
 *
 */
public class ScoreBoardScoreBuilder {

	/**
	 * These fields are static, so creating any builder resets the counters shared by all builders.
	 * Only one builder can be in use at a time.
	 */
	private static Objective objective = null;
	/**
	 * Automatic scores count down from here: the first addScore(name) gets 16, the next gets 15.
	 */
	private static int nextScore = 16;
	private static int separatorCount = 0;
	
	/**
	 * Creates a new ScoreBuilder
	 * 
	 * @param obj The objective
	 */
	public ScoreBoardScoreBuilder(Objective obj) {
		objective = obj;
		nextScore = 16;
		separatorCount = 0;
	}
	
	/**
	 * Adds a new score to the score board with a given score
	 * ATTENTION: Make sure you give the right bigger scores a higher score value
	 * 
	 * @param scoreName The score name (given score)
	 * @param score The score number
	 */
	public ScoreBoardScoreBuilder addScore(String scoreName, int score) {
		Score entry = objective.getScore(C.TAC(scoreName));
		entry.setScore(score);
		
		return this;
	}
	
	/**
	 * Adds a new score to the score board (the scoreboard number = max number (16) - added scores count)
	 * 
	 * @param scoreName The score name (given score)
	 */
	public ScoreBoardScoreBuilder addScore(String scoreName) {
		Score entry = objective.getScore(C.TAC(scoreName));
		entry.setScore(nextScore);
		nextScore--;
		
		return this;
	}
	
	/**
	 * Adds a new line separator to the score board. These will work with color codes,
	 * so no text needed...
	 * 
	 */
	public ScoreBoardScoreBuilder addLineSeparator() {
		String colorcode = "&";
		
		// Scores are keyed by entry name, so each separator needs a distinct name or it would
		// overwrite an earlier one. Counts 0 to 9 give "&0" to "&9", 12 gives "&0&3", and 19 gives
		// "&0&1&1".
		if(separatorCount > 18) {
			colorcode += "0&1&" + (separatorCount-18);
		} else if(separatorCount > 9) {
			colorcode += "0&" + (separatorCount-9);
		} else colorcode += separatorCount;
		
		Score entry = objective.getScore(C.TAC(colorcode));
		entry.setScore(nextScore);
		
		separatorCount++;
		nextScore--;
		return this;
	}
}

/*
 * Keeps per-player rank and prefix caches, then uses them to place each online player in a team on
 * a given scoreboard. The team's prefix shows the player's rank, and its name sorts by rank.
 * updatePlayerCache must run for a player before doRankTags can show their prefix.
 * ScoreBoard.removeScoreboard clears both caches when a player leaves.
 */
package me.Welveza.MPCore.Bukkit.scoreboard;

import com.mysql.jdbc.StringUtils;

import java.util.HashMap;
import java.util.Map;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.scoreboard.default_boards.LobbyBoard;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.api.PermAPI.Rank;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreBoardUtils {

	private static Map<Player, Rank> rankCache = new HashMap<Player, Rank>();
	private static Map<Player, String> prefixCache = new HashMap<Player, String>();

	public static Map<Player, Rank> getPlayersRankCache() {
		return rankCache;
	}

	public static Map<Player, String> getPlayersPrefixCache() {
		return prefixCache;
	}
	
	public static void updatePlayerCache(Player p) {
		Rank rank = PermAPI.getRank(p);

		// Default ranks get no cache entries, so doRankTags treats a missing entry as Default with
		// an empty prefix.
		if(rank.equals(Rank.Default)) {
			if(rankCache.containsKey(p)) rankCache.remove(p);
			if(prefixCache.containsKey(p)) prefixCache.remove(p);
		} else {
			rankCache.put(p, PermAPI.getRank(p));
			prefixCache.put(p, PermAPI.getPrefix(p));
		}
	}

	/**
	 * Updates the rank tags on a scoreboard
	 *
	 * @param p The player
	 * @param sb Scoreboard
	 * @param data Data object
	 */
	public static void doRankTags(Player p, Scoreboard sb, ScoreBoardData data) {
		// Rank tag
		for(Player pp : Bukkit.getOnlinePlayers()) {
			// Rank Tag
			Rank rank = Rank.Default;
			String prefix = "";

			// Both caches must hold the player; a player found in only one is still shown as
			// Default with no prefix.
			if(rankCache.containsKey(pp) && prefixCache.containsKey(pp)) {
			   	rank = rankCache.get(pp);
			   	prefix = prefixCache.get(pp).replace("&l", "");
			}

			// Get tag (alphabetical)
			String tag = "Z";

			// The letter comes right after "sc" in the team name, so names order alphabetically by
			// rank; unlisted ranks fall back to "Z".
			if(rank != null)
				switch(rank) {
					case Owner: tag = "A"; break;
					case Lead_Developer: tag = "B";  break;
					case Manager: tag = "C"; break;
					case Administrator: tag = "D"; break;
					case Developer: tag = "E"; break;
					case Senior_Moderator: tag = "F"; break;
					case Moderator: tag = "G"; break;
					case Junior_Developer: tag = "H"; break;
					case Helper: tag = "I"; break;
					case Head_Builder: tag = "J"; break;
					case Builder: tag = "K"; break;
					case Junior_Builder: tag = "L"; break;
					case CommunityManager: tag = "M"; break;
					case Youtube: tag = "N"; break;
					case Inquisitor: tag = "O"; break;
					case Warlock: tag = "P"; break;
					case Sorcerer: tag = "Q"; break;
					case Alchemist: tag = "R"; break;
					case Wizard: tag = "S"; break;
					case Enchanter: tag = "T"; break;

					// fall back
					default:
						tag = "Z";
						break;
				}

			String color = "&7";
			if(PermAPI.isRankStaff(rank) || PermAPI.isRankSocial(rank)) color = "&f";
			// Adding the entity ID gives each player their own team on each board, e.g. an Owner
			// with ID 42 gets "scA42".
			String completeTag = "sc" + tag + String.valueOf(pp.getEntityId());
			boolean hasTag = false;

			// Reusing an existing team avoids registering the same name twice when boards are
			// rebuilt.
			for (Team team : sb.getTeams()) {
				if(team.getName().equals(completeTag))
					hasTag = true;
			}

			// The trailing space is added only for a non-blank prefix, e.g. "&c[Mod]" becomes
			// "&c[Mod]&f " while an empty prefix gives just "&7".
			String space = StringUtils.isEmptyOrWhitespaceOnly(prefix) ? "" : " ";

			if(!hasTag) {
				Team team = sb.registerNewTeam(completeTag);
				team.setPrefix(C.TAC(prefix + color + space));
				team.addPlayer(pp);
			} else {
				Team restoredTeam = sb.getTeam(completeTag);
				restoredTeam.setPrefix(C.TAC(prefix + color + space));
				restoredTeam.addPlayer(pp);
			}
		}
	}

	/**
	 * Loads the default board
	 */
	public static void loadDefaultBoard() {
 		// "none" builds no board; any other value, including "default", creates a LobbyBoard.
 		switch (MPCore.getScoreboardType()) {
			case "none": break;
			default:
			case "default":
				new LobbyBoard();
				break;
		}
	}
}

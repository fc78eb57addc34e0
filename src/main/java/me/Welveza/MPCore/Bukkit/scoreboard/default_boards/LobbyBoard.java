/*
 * Builds a per-player lobby sidebar through a ScoreBoard callback that is created and started when
 * a LobbyBoard is constructed. onDataUpdate loads coins, blends and language from the player table
 * into ScoreBoardData. onScoreBoardUpdate draws that data with the network player count and the
 * rank prefix from ScoreBoardUtils' caches. A static map holds each player's position in a
 * rotating list of information lines, which moves on by one entry on every render.
 */
package me.Welveza.MPCore.Bukkit.scoreboard.default_boards;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoard;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoard.ScoreBoardCallback;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoardData;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoardScoreBuilder;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoardUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.LanguageAPI.Locale;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.MySQLConnection.MySQLConnectionBeforeCloseCallback;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class LobbyBoard {
	
	//Store index of rotating info line per Player
	private static Map<Player, Integer> rotationIndices = new HashMap<>();
	
	public LobbyBoard() {
		// run() is called on the new ScoreBoard straight away and the instance is not kept, so
		// building a LobbyBoard is all it takes to start the board.
		new ScoreBoard(MPCore.getInstance(), "lobby_board", new ScoreBoardCallback() {
			public void onScoreBoardUpdate(Player p, ScoreBoardData sbd, Scoreboard sb, Objective objective) {
				//Init of our ScoreBoardScoreBuilder (a simple tool to set scores on the objective)
				ScoreBoardScoreBuilder builder = new ScoreBoardScoreBuilder(objective);
				builder.addLineSeparator();
				// onDataUpdate sets both keys only when the player's row exists, so a player with
				// no row stays on the loading-data line.
				if (sbd.hasKey("coins") && sbd.hasKey("blends")) {
					//We have data!
					String players = (BungeeChannel.getCount("ALL") > 0 ? BungeeChannel.getCount("ALL") + "" : LanguageAPI.getTranslation(p, "MPC", "scoreboard", "loading"));
					builder.addScore("&7" + LanguageAPI.getTranslation(p, "global", "players") + ": &e" + players);
					builder.addLineSeparator();
					builder.addScore("&6&l" + LanguageAPI.getTranslation(p, "MPC", "scoreboard", "profile") + " &7»");
					builder.addScore("&8» &7"+ LanguageAPI.getTranslation(p, "global", "coins") +": &e" + sbd.getDataByName("coins"));
					builder.addScore("&8» &7"+ LanguageAPI.getTranslation(p, "global", "blends") +": &e" + sbd.getDataByName("blends"));
					
					// There are three outcomes: a rank with a cached prefix shows that prefix, a
					// rank with no prefix yet shows an ellipsis, and no rank entry shows the
					// translated no-rank text.
					if (ScoreBoardUtils.getPlayersRankCache().containsKey(p)) {
						if (ScoreBoardUtils.getPlayersPrefixCache().containsKey(p)) {
							builder.addScore("&8» &7"+ LanguageAPI.getTranslation(p, "global", "rank") +": " + ScoreBoardUtils.getPlayersPrefixCache().get(p));	
						} else {
							builder.addScore("&8» &7"+ LanguageAPI.getTranslation(p, "global", "rank") +": &e...");
						}
					} else {
						builder.addScore("&8» &7"+ LanguageAPI.getTranslation(p, "global", "rank") +": &e" + LanguageAPI.getTranslation(p, "MPC", "scoreboard", "norank"));
					}
					builder.addLineSeparator();
					builder.addScore("&6&l"+ LanguageAPI.getTranslation(p, "MPC", "scoreboard", "information")+" &7»");
					int i;
					// With the four info lines, a stored index of 3 goes up to 4, which is not
					// below the size of 4, so it wraps to 0. A player seen for the first time
					// starts at 0.
					if (!rotationIndices.containsKey(p)) {
						rotationIndices.put(p, 0);
						i = 0;
					} else {
						int index = rotationIndices.get(p);
						index++;
						if (index < buildInfoLines(p, sbd).size()) {
							rotationIndices.put(p, index);
							i = index;
						} else {
							rotationIndices.put(p, 0);
							i = 0;
						}
					}
					// The label and the value are read at the same position from the keys and the
					// values. LinkedHashMap keeps insertion order in both views, so each label
					// stays paired with its value.
					String label = new ArrayList<String>(buildInfoLines(p, sbd).keySet()).get(i);
					String value =  new ArrayList<String>(buildInfoLines(p, sbd).values()).get(i);
					builder.addScore("&8» &7" + label);
					builder.addScore("&8» &e" + value);
					builder.addLineSeparator();
				} else {
					builder.addScore("&e"+ LanguageAPI.getTranslation(p, "MPC", "scoreboard", "loading_data"));
				}
				
				// This runs in both branches, so rank tags are applied even while the data is
				// still loading.
				ScoreBoardUtils.doRankTags(p, sb, sbd);
			}
			
			public void onDataUpdate(Player p, ScoreBoardData sbd) {
				try {
					MySQLConnection connection = new MySQLConnection();
					PreparedStatement pst = connection.open().prepareStatement("SELECT coins, blends, language FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
					pst.setString(1, p.getUniqueId().toString());
					connection.doQuery(pst, new MySQLConnectionBeforeCloseCallback() {
						
						public void executeBeforeClose(ResultSet res) {
							try {
								// Retrieve data
								if (res.next()) {
									// Only the first row is read. The locale is stored as the
									// parsed Locale, which buildInfoLines checks with instanceof.
									sbd.setData("coins", res.getInt("coins"));
									sbd.setData("blends", res.getInt("blends"));
									sbd.setData("locale", LanguageAPI.getLocaleFromString(res.getString("language")));
								}
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					});
					ScoreBoardUtils.updatePlayerCache(p);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
			public void onFailure(Throwable cause) {
				cause.printStackTrace();
			}
		}).run();
	}
	
	/**
	 * Builds the ordered label-to-value map for the rotating line. The locale falls back to en
	 * when none is stored, nl is picked only for Locale.nl, and every other locale gets com.
	 */
	private static LinkedHashMap<String, String> buildInfoLines(Player p, ScoreBoardData sbd){
		LinkedHashMap<String, String> info = new LinkedHashMap<>();
		Locale locale = Locale.en;
		if(sbd.hasKey("locale") && sbd.getDataByName("locale") instanceof Locale){
			locale = (Locale) sbd.getDataByName("locale");
		}
		String url = "com";
		if(locale.equals(Locale.en)) {
			url = "com";
		} else if(locale.equals(Locale.nl)) {
			url = "nl";
		}
			info.put(LanguageAPI.getTranslation(p, "MPC", "scoreboard", "information.playing_on") + ":", "play."+url+".mcnetwork.example");
			info.put("Website:", url+".mcnetwork.example");
			info.put(LanguageAPI.getTranslation(p, "MPW", "title", "store") + ":","store."+url+".mcnetwork.example");
			info.put("Discord:", "discord."+url+".mcnetwork.example");
		return info;
	}

}

/*
 * Provides the chat text filters. Ad masks IP addresses and domain-like text, isSwear reports
 * whether a message contains a listed word, and Swear masks near matches word by word. The word
 * list is a shared static field that setupSwearlist fills from the database on a repeating timer,
 * so checks made before the first load find nothing.
 */
package me.Welveza.MPCore.Bungee.chat;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.Welveza.MPCore.Bungee.MPCore;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class ChatChecker{
	
	/**
	 * Empty until the first query completes. A reload replaces it once the whole list is read.
	 */
	public static ArrayList<String> swearlist = new ArrayList<>();
	
	@SuppressWarnings("deprecation")
	public static String Ad(String m) {
	    m = m.replaceAll("(?s)([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\b", ChatColor.translateAlternateColorCodes('&', "****"));
	    // A name, an optional space, a separator such as ".", "dot" or ",", another optional space
	    // and a listed ending are masked together, so "example dot net" becomes "****".
	    m = m.replaceAll("[a-zA-Z0-9\\-\\.]+\\s?(\\.|dot|\\(dot\\)|-|;|:|,)\\s?(com|org|net|mil|cz|co|uk|sk|cc|ws|ca|biz|mobi|xxx|tv|eu|it|info|nl|io|be|fr)\\b", ChatColor.translateAlternateColorCodes('&', "****"));
		return m;
	}
	
	@Deprecated
	public static String Swear(String m) {
		String[] words = m.split(" ");
		boolean first = true;
		StringBuilder builder = new StringBuilder();
	    for (String word : words) {
	      boolean foundSwearWord = false;
	      for (String swear : swearlist) {
	        // && binds tighter than ||, so words of five or more letters match within an edit
	        // distance of length/10 + 1 (1 for 5 to 19 letters), and any word matches an exact
	        // case-insensitive entry. E.g. the entry "apple" masks "apples" as "******".
	        if (word.length() >= 5 && LevenshteinDistance.distance(swear, word) <= word.length() / 10 + 1 || word.equalsIgnoreCase(swear))
	          foundSwearWord = true; 
	      } 
	      if (foundSwearWord) {
	        StringBuilder stars = new StringBuilder();
	        for (int k = 0; k < word.length(); k++)
	          stars.append("*"); 
	        if (first) {
	          first = false;
	          builder.append(stars);
	          continue;
	        } 
	        builder.append(" " + stars);
	        continue;
	      } 
	      if (first) {
	        first = false;
	        builder.append(word);
	        continue;
	      } 
	      builder.append(" " + word);
	    } 
	    return builder.toString();
	}
	
	public static boolean isSwear(ProxiedPlayer p, String m) {
		boolean triggered = false;
		for(String swear : swearlist) { if(m.matches("(?i).*\\s" + swear + "\\s.*"))triggered = true; }
		
		String message = m;
		// Digits and the at-sign are mapped to letters after stripping, e.g. "b4d" and "b@d" become "bad".
		message = message.toLowerCase().replaceAll("[^A-Za-z0-9@ ]", "").replace("0", "o").replace("3", "e").replace("@", "a").replace("4", "a").replace("8", "b").replace("9", "g").replace("2", "z").replace("1", "l");
		
		for(String swear : swearlist) {
			// Spaces are removed before the containment check, so spaced-out letters such as "a p
			// p l e" still match the entry "apple".
			if(message.replace(" ", "").contains(swear.toLowerCase())) {
				triggered = true;
			}
		}
		
		return triggered;
	}
	
	/**
	 * Each call starts another such task, and its first run happens immediately.
	 */
	public static void setupSwearlist() {
		// Reload the swear word list from the database every ten minutes
		MPCore.getInstance().getProxy().getScheduler().schedule(MPCore.getInstance(), new Runnable() {
			public void run() {
				MySQLConnection conn = new MySQLConnection();
				conn.doQuery("SELECT word FROM " + Tables.MPC_SwearList + ";", new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
					public void executeBeforeClose(ResultSet res) {
						ArrayList<String> words = new ArrayList<>();
						try {
							while(res.next()) {
								words.add(res.getString("word"));
							}
							// If reading fails, this assignment is skipped and the previous list
							// stays in use.
							swearlist = words;
							MPCore.getInstance().getProxy().getLogger().info("Updated swear word list");
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}, 0L, 10L, TimeUnit.MINUTES);
	}

}

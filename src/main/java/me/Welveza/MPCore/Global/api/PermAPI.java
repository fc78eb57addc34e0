/*
 * Maps players to a fixed ladder of ranks and answers rank and permission questions by querying
 * the permission tables through a fresh MySQLConnection on each call. The Bukkit Player and proxy
 * ProxiedPlayer overloads both reduce to a UUID plus a flag saying which side is asking. Rank
 * comparisons then use only the numeric rankLevel. Rank names cross the database boundary in
 * hyphenated form: getDatabaseName writes them and getRankFromString reads them back. Each lookup
 * prints any SQLException and falls back to Rank.Default, an empty prefix, the default suffix or
 * false.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Bukkit.disguise.DisguiseManager;
import me.Welveza.MPCore.Global.database.MySQLConnection;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

public class PermAPI {
	
	/**
	 * Ranks carry a rankLevel where higher means more authority. Comparisons use the level and not
	 * the declaration order, so a new rank needs a level that places it correctly:
	 * Senior_Developer at 860 sits between Administrator at 850 and Manager at 900.
	 */
	public enum Rank {
		Owner(1000, "&4Owner"),
		Lead_Developer(950, "&4Lead Developer"),
		Manager(900, "&6Manager"),
		Senior_Developer(860, "&cSenior Developer"),
		Administrator(850, "&5Administrator"),
		Developer(800, "&cDeveloper"),
		Senior_Moderator(750, "&1Senior Moderator"),
		Moderator(700, "&9Moderator"),
		Junior_Developer(660, "&cJunior Developer"),
		Helper(650, "&eHelper"),
		Head_Builder(600, "&2Head Builder"),
		Builder(550, "&2Builder"),
		Junior_Builder(520, "&2Junior Builder"),
		CommunityManager(500, "&5Community Manager"),
		Youtube(450, "&cYoutube"),
		Inquisitor(250, "&6Inquisitor"),
		Warlock(200, "&9Warlock"),
		Sorcerer(170, "&eSorcerer"),
		Alchemist(160, "&aAlchemist"),
		Wizard(150, "&5Wizard"),
		Enchanter(100, "&2Enchanter"),
		
		/**
		 * Fallback for players with no inheritance row, for unknown rank names and for failed
		 * queries. Its level of 0 makes it the lowest rank in every comparison.
		 */
		Default(0, "&7Default");
		
		int rankLevel;
		String full_tag;
		
		Rank(int rankLevel, String full_tag){
			this.rankLevel = rankLevel;
			this.full_tag = full_tag;
		}
		
		public final int getRankLevel(){
			return this.rankLevel;
		}
		
		public final String getFullTag(){
			return full_tag;
		}
		
		/**
		 * Produces the name stored in the parent and name columns, so Lead_Developer becomes
		 * Lead-Developer. getRankFromString must apply the same conversion to read it back.
		 */
		public final String getDatabaseName(){
			return this.toString().replace("_", "-");
		}
		
	}
	
	/*
	 * A rank can be a staffrank, which is a rank on or a
	 * higher level than 650 - Helper
	 * 
	 * special case: community manager
	 */
	public static boolean isRankStaff(Rank rank){
		// Staff means level 650 or above, plus CommunityManager at 500. So Junior_Developer (660)
		// counts as staff, while Head_Builder (600) and Youtube (450) do not.
		return rank.getRankLevel() >= Rank.Helper.getRankLevel() || rank.equals(Rank.CommunityManager);
	}
	
	/*
	 * A rank can be a youtube rank
	 */
	public static boolean isRankSocial(Rank rank){
		return rank.equals(Rank.Youtube);
	}
	
	/*
	 * Returns true if the specified player is on or higher than the specified rank
	 */
	public static boolean isRankOrHigher(Player p, Rank rank){
		return isRankOrHigher(getRank(p), rank);
	}
	
	public static boolean isRankOrHigher(ProxiedPlayer p, Rank rank){
		return isRankOrHigher(getRank(p), rank);
	}
	
	public static boolean isRankOrHigher(Rank from, Rank rank){
		// Inclusive comparison of levels: Moderator (700) against Helper (650) is true, and any
		// rank compared with itself is true.
		return from.getRankLevel() >= rank.getRankLevel();
	}
	
	/*
	 * Returns true if the specified player is on or lower than the specified rank
	 */
	public static boolean isRankOrLower(Player p, Rank rank){
		return isRankOrLower(getRank(p), rank);
	}
	
	public static boolean isRankOrLower(ProxiedPlayer p, Rank rank){
		return isRankOrLower(getRank(p), rank);
	}
	
	public static boolean isRankOrLower(Rank from, Rank rank){
		// Inclusive mirror of isRankOrHigher, so Default (0) is at or below every rank.
		return from.getRankLevel() <= rank.getRankLevel();
	}

	public static boolean hasPerm(Player p, String perm){
		return hasPerm(p.getUniqueId(), perm, false);
	}
	
	public static boolean hasPerm(ProxiedPlayer p, String perm){
		return hasPerm(p.getUniqueId(), perm, true);
	}
	
	/**
	 * Finds the player's parent rank name in permissions_inheritance, then checks whether that
	 * name has a row in permissions with exactly this permission string. Only the first parent row
	 * is used, and the second connection is opened only when a parent exists. A missing parent, a
	 * missing permission row or an SQL error all give false. Unlike getRank, this method does not
	 * look at the disguise state.
	 */
	public static boolean hasPerm(final UUID uuid, final String perm, boolean bungee){
			try (MySQLConnection connection = new MySQLConnection(); MySQLConnection connection1 = new MySQLConnection()) {
				boolean found = false;
				PreparedStatement statement = connection.open().prepareStatement("SELECT parent FROM permissions_inheritance WHERE child=? AND type= '1';");
				statement.setString(1, uuid.toString());
				ResultSet resultSet = statement.executeQuery();
				if(resultSet.next()){
					PreparedStatement statement1 = connection1.open().prepareStatement("SELECT permission FROM permissions WHERE name=? AND type= '0' AND permission=?;");
					statement1.setString(1, resultSet.getString("parent"));
					statement1.setString(2, perm);
					ResultSet resultSet1 = statement1.executeQuery();
					if(resultSet1.next()){
						found = true;
					}
					resultSet1.close();
					statement1.close();
					connection1.close();
				}
				resultSet.close();
				statement.close();
				connection.close();
				return found;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return false;
	}
	
	public static String getPrefix(Player p){
		return getPrefix(getRank(p), false);
	}
	
	public static String getPrefix(ProxiedPlayer p){
		return getPrefix(getRank(p), true);
	}
	
	public static String getPrefix(Rank rank, boolean bungee){
		try (MySQLConnection connection = new MySQLConnection()) {
			// Stays empty when the rank has no prefix row.
			String prefix = "";
			PreparedStatement statement = connection.open().prepareStatement(
					"SELECT value FROM permissions WHERE name=? AND type= '0' AND permission=?;");
			statement.setString(1, rank.getDatabaseName());
			statement.setString(2, "prefix");
			ResultSet resultSet = statement.executeQuery();
			if (resultSet.next()) {
				prefix = resultSet.getString("value");
			}
			resultSet.close();
			statement.close();
			connection.close();
			return prefix;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String getSuffix(Player p){
		return getSuffix(getRank(p), false);
	}
	
	public static String getSuffix(ProxiedPlayer p){
		return getSuffix(getRank(p), true);
	}
	
	public static String getSuffix(Rank rank, boolean bungee){
		try (MySQLConnection connection = new MySQLConnection()) {
			// Starts at the same default as the catch path, so a rank without a suffix row gets
			// that default.
			String suffix = "&7";
			PreparedStatement statement = connection.open().prepareStatement(
					"SELECT value FROM permissions WHERE name=? AND type= '0' AND permission=?;");
			statement.setString(1, rank.getDatabaseName());
			statement.setString(2, "suffix");
			ResultSet resultSet = statement.executeQuery();
			if (resultSet.next()) {
				suffix = resultSet.getString("value");
			}
			resultSet.close();
			statement.close();
			connection.close();
			return suffix;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "&7";
	}
	
	public static Rank getRank(Player p){
		return getRank(p.getUniqueId(), false);
	}
	
	public static Rank getRank(ProxiedPlayer p){
		return getRank(p.getUniqueId(), true);
	}
	
	public static Rank getRank(final UUID uuid, boolean bungee){
			try (MySQLConnection connection = new MySQLConnection()) {
				// Disguised players report the rank stored with their incognito profile
				if(!bungee){
					if(DisguiseManager.getPlayer(uuid) != null){
						return PlayerIncognitoAPI.getRank(uuid, bungee);
					}
				}
				// Without an inheritance row the player is Default. The proxy side (bungee true)
				// always reaches this query, because the disguise check is skipped there.
				Rank rank = Rank.Default;
				PreparedStatement statement = connection.open().prepareStatement("SELECT parent FROM permissions_inheritance WHERE child=? AND type= '1';");
				statement.setString(1, uuid.toString());
				ResultSet resultSet = statement.executeQuery();
				if(resultSet.next()){
					// An unrecognised parent name also becomes Default through getRankFromString.
					rank = PermAPI.getRankFromString(resultSet.getString("parent"));
				}
				resultSet.close();
				statement.close();
				connection.close();
				return rank;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return Rank.Default;
	}
	
	public static void setRank(final UUID uuid, Rank rank, boolean bungee){
			try {
				MySQLConnection connection = new MySQLConnection();
				// UPDATE changes only an existing row for this child. A player without a type '1'
				// inheritance row gets no stored rank from this call, and getRank keeps returning
				// Default for them.
				PreparedStatement statement = connection.open().prepareStatement("UPDATE permissions_inheritance SET parent = ? WHERE child = ? AND type= '1';");
				statement.setString(1, rank.getDatabaseName());
				statement.setString(2, uuid.toString());
				connection.doUpdate(statement);
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Linear scan that compares each hyphenated constant name exactly and case-sensitively.
	 * "Senior-Moderator" gives Senior_Moderator, while "senior-moderator", null or an unknown name
	 * gives Default.
	 */
	public static Rank getRankFromString(String name){
		for(Rank r : Rank.values()){
			if(r.name().replace("_", "-").equals(name)){
				return r;
			}
		}
		return Rank.Default;
	}

}

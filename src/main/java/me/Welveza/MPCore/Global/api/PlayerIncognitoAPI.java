/*
 * Reads a player's incognito profile from the incognito table: whether it is enabled, a display
 * name, a skin uid and a rank to show. Each private ByUUID query opens its own connection and
 * reads the first row for the UUID string; the public Player and ProxiedPlayer overloads only
 * convert to that string. PermAPI.getRank returns the protected getRank for disguised players on
 * the Bukkit side, so the rank stored here replaces their real rank there. Missing rows and SQL
 * errors give false, null or Rank.Default.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Global.api.PermAPI.Rank;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

public class PlayerIncognitoAPI {

	private static boolean isIncognitoByUUID(String uuid){
		try (MySQLConnection connection = new MySQLConnection()) {
			boolean found = false;
			PreparedStatement statement = connection.open().prepareStatement("SELECT enabled FROM " + Tables.MPC_PlayerIncognito + " WHERE uuid = ?;");
			statement.setString(1, uuid);
			ResultSet resultSet = statement.executeQuery();
			// True only when a row exists and its enabled column is true. A missing row and a
			// false value both count as not incognito.
			if(resultSet.next())
				if(resultSet.getBoolean("enabled"))
					found = true;
			resultSet.close();
			statement.close();
			connection.close();
			return found;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isIncognito(Player p){
		return isIncognitoByUUID(p.getUniqueId().toString());
	}
	
	public static boolean isIncognito(ProxiedPlayer p){
		return isIncognitoByUUID(p.getUniqueId().toString());
	}
	
	private static String getNameByUUID(String uuid){
		try (MySQLConnection connection = new MySQLConnection()) {
			String name = null;
			PreparedStatement statement = connection.open().prepareStatement("SELECT name FROM " + Tables.MPC_PlayerIncognito + " WHERE uuid = ?;");
			statement.setString(1, uuid);
			ResultSet resultSet = statement.executeQuery();
			// The name is null when there is no incognito row, when the stored name is SQL NULL,
			// or when the query fails.
			if(resultSet.next())
				name = resultSet.getString("name");
			resultSet.close();
			statement.close();
			connection.close();
			return name;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getName(Player p){
		return getNameByUUID(p.getUniqueId().toString());
	}
	
	public static String getName(ProxiedPlayer p){
		return getNameByUUID(p.getUniqueId().toString());
	}
	
	private static String getSkinUIDByUUID(String uuid){
		try (MySQLConnection connection = new MySQLConnection()) {
			String skinUid = null;
			PreparedStatement statement = connection.open().prepareStatement("SELECT skin_uid FROM " + Tables.MPC_PlayerIncognito + " WHERE uuid = ?;");
			statement.setString(1, uuid);
			ResultSet resultSet = statement.executeQuery();
			if(resultSet.next())
				skinUid = resultSet.getString("skin_uid");
			resultSet.close();
			statement.close();
			connection.close();
			return skinUid;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getSkinUID(Player p){
		return getSkinUIDByUUID(p.getUniqueId().toString());
	}
	
	public static String getSkinUID(ProxiedPlayer p){
		return getSkinUIDByUUID(p.getUniqueId().toString());
	}
	
	/**
	 * The stored rank goes through getRankFromString, so it must use the same hyphenated form as
	 * the permission tables. An unknown name or a missing row gives Default.
	 */
	protected static Rank getRank(final UUID uuid, boolean bungee){
		try (MySQLConnection connection = new MySQLConnection()) {
			Rank rank = Rank.Default;
			PreparedStatement statement = connection.open().prepareStatement("SELECT rank FROM "
																			+ Tables.MPC_PlayerIncognito + " WHERE uuid = ?;");
			statement.setString(1, uuid.toString());
			ResultSet resultSet = statement.executeQuery();
			if(resultSet.next()){
				rank = PermAPI.getRankFromString(resultSet.getString("rank"));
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
	
	public static Rank getRank(Player p){
		return getRank(p.getUniqueId(), false);
	}
	
	public static Rank getRank(ProxiedPlayer p){
		return getRank(p.getUniqueId(), true);
	}
}

/*
 * Translates between UUID strings and usernames using the player table, opening a connection per
 * call and reading only the first matching row. Both methods return null when no row matches or
 * when the query fails, so callers must check for null.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

public class PlayerAPI {

	public static String getPlayerUsername(String uuid) {
		String result = null;
		try (MySQLConnection connection = new MySQLConnection()) {
			PreparedStatement statement = connection.open().prepareStatement("SELECT username FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
			statement.setString(1, uuid);
			ResultSet resultSet = statement.executeQuery();
			if (resultSet.next()) {
				result = resultSet.getString("username");

			}
			resultSet.close();
			statement.close();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getPlayerUUID(String username) {
		String result = null;
		try (MySQLConnection connection = new MySQLConnection()) {
			PreparedStatement statement = connection.open().prepareStatement("SELECT uuid FROM " + Tables.MPC_Player + " WHERE username = ?;");
			statement.setString(1, username );
			ResultSet resultSet = statement.executeQuery();
			// If several rows share a username, only the first row returned supplies the uuid.
			if (resultSet.next()) {
				result = resultSet.getString("uuid");

			}
			resultSet.close();
			statement.close();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

}

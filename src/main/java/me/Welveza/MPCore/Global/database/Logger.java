/*
 * Turns proxy events into rows of the four log tables. Each public method fixes the column list
 * and passes its values as strings to insert. insert binds them in order to the ? placeholders,
 * and the database fills date itself with NOW().
 */
package me.Welveza.MPCore.Global.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Writes the proxy's connection, chat, command and vote logs. SQL errors are printed, not thrown,
 * so a failed log line never stops the event that caused it.
 */
public class Logger {
	
	public static enum LogConnectionType {
		LOGIN, DISCONNECT, SERVERCONNECT;
	}
	
	public static enum LogChatType {
		CHAT, MSG, STAFF;
	}
	
	/**
	 * type is stored by its enum name, e.g. LOGIN, which fits the 16-character type column.
	 */
	public static void Log_Connections(LogConnectionType type, ProxiedPlayer player, String ip, String serverName) {
		insert("INSERT INTO " + Tables.MPC_Log_Connections + " (type, uuid, username, ip, server, date) VALUES (?, ?, ?, ?, ?, NOW());",
				type.name(), player.getUniqueId().toString(), player.getName(), ip, serverName);
	}
	
	/**
	 * The target is null for public and staff chat.
	 */
	public static void Log_Chat(LogChatType type, ProxiedPlayer sender, ProxiedPlayer target, String message) {
		insert("INSERT INTO " + Tables.MPC_Log_Chat + " (type, uuid, username, target_uuid, target_username, message, date) VALUES (?, ?, ?, ?, ?, ?, NOW());",
				type.name(), sender.getUniqueId().toString(), sender.getName(),
				target == null ? null : target.getUniqueId().toString(), target == null ? null : target.getName(), message);
	}
	
	public static void Log_Commands(ProxiedPlayer sender, String command) {
		insert("INSERT INTO " + Tables.MPC_Log_Commands + " (uuid, username, command, date) VALUES (?, ?, ?, NOW());",
				sender.getUniqueId().toString(), sender.getName(), command);
	}
	
	public static void Log_Vote(UUID uuid, String serviceName, String username, String address) {
		insert("INSERT INTO " + Tables.MPC_Log_Vote + " (uuid, username, service, address, date) VALUES (?, ?, ?, ?, NOW());",
				uuid.toString(), username, serviceName, address);
	}
	
	/**
	 * Parameter i + 1 takes values[i], so values must follow the placeholder order. A count that
	 * differs from the placeholders makes the statement fail, and the error is only printed.
	 */
	private static void insert(String sql, String... values) {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement ps = con.open().prepareStatement(sql);
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			con.doUpdate(ps);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}

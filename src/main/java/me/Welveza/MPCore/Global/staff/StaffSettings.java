/*
 * Loads and saves one player's staff preferences (chat mode, invisibility and the staff chat
 * toggle) in a MySQL table keyed by the UUID string. Either constructor takes a Bukkit or a
 * BungeeCord player, records the UUID and calls setup. setup reads the row only when the player's
 * rank counts as staff, and inserts a row when none exists. The setters write one column to the
 * database and leave the in-memory fields unchanged, so the getters keep returning the values read
 * at construction.
 */
package me.Welveza.MPCore.Global.staff;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

public class StaffSettings {
	private Player player = null;
	private String uuid = null;
	private ProxiedPlayer proxiedPlayer = null;
	/**
	 * Chooses which of player or proxiedPlayer setup passes to PermAPI.getRank; each constructor
	 * sets exactly one of them.
	 */
	private boolean usesBungee = false;

	private boolean invisible = false,
			  	    staffChat = true;
	
	private StaffChatMode chatMode = StaffChatMode.GLOBAL;
	
	public StaffSettings(Player player) { 
		this.player = player;
		uuid = player.getUniqueId().toString();
		setup();
	}

	public StaffSettings(ProxiedPlayer proxiedPlayer) { 
		this.proxiedPlayer = proxiedPlayer;
		this.usesBungee = true;
		uuid = proxiedPlayer.getUniqueId().toString();
		setup();
	}
	
	public void setup() { 
		try (MySQLConnection connection = new MySQLConnection()) {
			PermAPI.Rank r;
			if (usesBungee) { 
				r = PermAPI.getRank(proxiedPlayer);
			} else { 
				r = PermAPI.getRank(player);
			}
			// Players whose rank is not staff keep the field defaults, and no row is read or
			// written for them.
			if (!PermAPI.isRankStaff(r)) return;
			PreparedStatement ps = connection.open().prepareStatement("SELECT * FROM " + Tables.MPC_StaffSettings + " WHERE uuid = ?;");			
			ps.setString(1, uuid);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				// The stored text must match STAFF or GLOBAL exactly; any other text makes valueOf
				// throw IllegalArgumentException, which the SQLException catch does not handle.
				chatMode = StaffChatMode.valueOf(rs.getString("chatmode"));
				invisible = rs.getBoolean("invisible");
				staffChat = rs.getBoolean("staffchat");
			} else {
				// With no row yet, one is inserted with the initial values the fields keep.
				createSettings();
			}
			rs.close();
			ps.close();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes chat mode GLOBAL and the current invisible and staffChat values under this uuid;
	 * setup calls it only when no row matched.
	 */
	public void createSettings() {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement ps = connection.open().prepareStatement("INSERT INTO " + Tables.MPC_StaffSettings + " (uuid, chatmode, invisible, staffchat) VALUES (?,?,?,?);");			
			ps.setString(1, uuid);
			ps.setString(2, StaffChatMode.GLOBAL.toString());
			ps.setBoolean(3, invisible);
			ps.setBoolean(4, staffChat);
			connection.doUpdate(ps);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getInvisible() { 
		return invisible;
	}
	
	public StaffChatMode getChatMode() { 
		return chatMode;
	}
	
	public boolean getStaffChatEnabled() { 
		return staffChat;
	}
	
	/**
	 * Only the staffchat column changes, so getStaffChatEnabled keeps the loaded value until a new
	 * StaffSettings is built. When no row has this uuid, for example for a non-staff player, the
	 * update matches zero rows.
	 */
	public void setStaffChat(boolean enabled) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement ps = connection.open()
					.prepareStatement("UPDATE " + Tables.MPC_StaffSettings + " SET staffchat=? WHERE uuid=?;");
			ps.setBoolean(1, enabled);
			ps.setString(2, uuid);
			connection.doUpdate(ps);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void setInvisible(boolean enabled) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement ps = connection.open()
					.prepareStatement("UPDATE " + Tables.MPC_StaffSettings + " SET invisible=? WHERE uuid=?;");
			ps.setBoolean(1, enabled);
			ps.setString(2, uuid);
			connection.doUpdate(ps);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setChatMode(StaffChatMode chatMode) {
		try {
			MySQLConnection connection = new MySQLConnection();
			PreparedStatement ps = connection.open()
					.prepareStatement("UPDATE " + Tables.MPC_StaffSettings + " SET chatmode=? WHERE uuid=?;");			
			// toString gives the enum constant's name, which setup turns back into the constant
			// with valueOf.
			ps.setString(1, chatMode.toString());
			ps.setString(2, uuid);
			connection.doUpdate(ps);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

/*
 * Holds one player's walk and fly speeds and messaging and teleport toggles, keyed by the player's
 * UUID string in the player-settings table. Both constructors store the UUID and then run
 * loadSettings, which either copies the stored row into the fields or inserts a default row. The
 * getters return the fields as they were loaded. Each setter opens its own connection and updates
 * one column of that row.
 */
package me.Welveza.MPCore.Global.player;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.bukkit.entity.Player;

public class PlayerSettings {

	/**
	 * Key for every query; both constructors set it before loadSettings runs, so it is present
	 * during loading.
	 */
	private String playerUuid = null;
	private ProxiedPlayer player = null;
	
	/**
	 * These defaults stay when no row exists yet; createSettings stores 1, 1 and true for the
	 * first three.
	 */
	private int walkSpeed = 1;
	private int flySpeed = 1;
	private boolean msgEnabled = true;
	private boolean tpEnabled = true;
	
	/**
	 * Bukkit-side constructor: player stays null and only the UUID is kept.
	 */
	public PlayerSettings(Player p) {
		this.playerUuid = p.getUniqueId().toString();
		loadSettings();
	}
	
	public PlayerSettings(ProxiedPlayer p) {
		this.player = p;
		this.playerUuid = player.getUniqueId().toString();
		loadSettings();
	}
	
	/**
	 * Reads at most one row, because the callback only advances once. On an SQL error the trace is
	 * printed and the defaults stay.
	 */
	private void loadSettings() {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement stmt = con.open().prepareStatement("SELECT * FROM "+Tables.MPC_PlayerSettings+" WHERE uuid = ?;");
			stmt.setString(1, playerUuid);
			
			con.doQuery(stmt, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						if (res.next()) {
							walkSpeed = res.getInt("walk_speed");
							flySpeed = res.getInt("fly_speed");
							msgEnabled = res.getBoolean("msg_enabled");
							tpEnabled = res.getBoolean("tp_enabled");
						} else {
							// No row for this UUID, so one is stored now and the later UPDATE
							// statements have a row to match.
							createSettings();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void createSettings() {
		try {
			MySQLConnection con = new MySQLConnection();
			// Only uuid and three columns are named, so any other column such as tp_enabled gets
			// the table's own default.
			PreparedStatement stmt = con.open().prepareStatement("INSERT INTO "+Tables.MPC_PlayerSettings+" (uuid, walk_speed, fly_speed, msg_enabled) VALUES (?,1,1,?);");
			stmt.setString(1, playerUuid);
			stmt.setBoolean(2, true);
			
			con.doUpdate(stmt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public int getWalkSpeed() {
		return this.walkSpeed;
	}
	
	public int getFlySpeed() {
		return this.flySpeed;
	}
	
	public boolean getMsgEnabled() {
		return this.msgEnabled;
	}
	
	public boolean getTPEnabled() {
		return this.tpEnabled;
	}
	
	/**
	 * Writes only the stored row and leaves walkSpeed unchanged, so the new value is seen only by
	 * a PlayerSettings built later.
	 */
	public void setWalkSpeed(int speed) {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement stmt = con.open().prepareStatement("UPDATE "+Tables.MPC_PlayerSettings+" SET walk_speed=? WHERE uuid=?;");
			stmt.setInt(1, speed);
			stmt.setString(2, playerUuid);
			
			con.doUpdate(stmt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setFlySpeed(int speed) {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement stmt = con.open().prepareStatement("UPDATE "+Tables.MPC_PlayerSettings+" SET fly_speed=? WHERE uuid=?;");
			stmt.setInt(1, speed);
			stmt.setString(2, playerUuid);
			
			con.doUpdate(stmt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMsgEnabled(boolean enabled) {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement stmt = con.open().prepareStatement("UPDATE "+Tables.MPC_PlayerSettings+" SET msg_enabled=? WHERE uuid=?;");
			stmt.setBoolean(1, enabled);
			stmt.setString(2, playerUuid);
			
			con.doUpdate(stmt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setTPEnabled(boolean tpEnabled) {
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement stmt = con.open().prepareStatement("UPDATE "+Tables.MPC_PlayerSettings+" SET tp_enabled=? WHERE uuid=?;");
			stmt.setBoolean(1, tpEnabled);
			stmt.setString(2, playerUuid);
			
			con.doUpdate(stmt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

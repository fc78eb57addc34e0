/*
 * Keeps a player's coins balance in the player table, keyed by UUID string. The mutators each
 * select the current coins on one connection and, if a row exists, send an UPDATE through the
 * second connection's doUpdate. New values must stay strictly between -1,000,000,000 and
 * 1,000,000,000, and any other value is dropped without notice. get reads the same column and
 * falls back to 0.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

public class Coins {
	
	/**
	 * Adds amount to the stored coins, and a negative amount subtracts. A missing row means
	 * nothing is written.
	 */
	public static void add(UUID uuid, int amount) {
		// The second connection is opened only if an update is actually needed. try-with-resources
		// closes both either way.
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT coins FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				int newAmount = rs.getInt("coins") + amount;
				// Example: coins 10 with add(uuid, -25) gives -15, which is written. Coins
				// 999,999,999 with add(uuid, 1) reaches the bound and is not written.
				if (newAmount < 1000000000 && newAmount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET coins=? WHERE uuid=?;");
					ps2.setInt(1, newAmount);
					ps2.setString(2, uuid.toString());
					con2.doUpdate(ps2);
				}
			}
			rs.close();
			ps.close();
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Subtracts amount, so a negative amount adds coins. The result must still lie strictly inside
	 * ±1,000,000,000.
	 */
	public static void remove(UUID uuid, int amount) {
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT coins FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				// Subtracting a negative amount adds: coins 10 with remove(uuid, -5) stores 15.
				int newAmount = rs.getInt("coins") - amount;
				if (newAmount < 1000000000 && newAmount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET coins=? WHERE uuid=?;");
					ps2.setInt(1, newAmount);
					ps2.setString(2, uuid.toString());
					con2.doUpdate(ps2);
				}
			}
			rs.close();
			ps.close();
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites coins only for an existing row and only when amount is inside the open
	 * ±1,000,000,000 range.
	 */
	public static void set(UUID uuid, int amount) {
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT coins FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				// The row must exist before anything is written, so set never creates a player.
				// amount is checked directly against the open bound.
				if (amount < 1000000000 && amount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET coins=? WHERE uuid=?;");
					ps2.setInt(1, amount);
					ps2.setString(2, uuid.toString());
					con2.doUpdate(ps2);
				}
			}
			rs.close();
			ps.close();
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing row and a caught SQLException both return 0, so callers cannot use 0 to detect
	 * either case.
	 */
	public static int get(UUID uuid) {
		try (MySQLConnection con = new MySQLConnection()) {
			int answer = 0;
			PreparedStatement ps = con.open().prepareStatement("SELECT coins FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next())
				answer = rs.getInt("coins");
			rs.close();
			ps.close();
			con.close();
			return answer;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}
}

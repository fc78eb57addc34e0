/*
 * Reads and changes a player's blends balance in the player table, keyed by the UUID's string
 * form. add, remove and set each read the current row on one connection and write the new value on
 * a second. The write is skipped when no row matches or when the value falls outside the exclusive
 * ±1,000,000,000 bound. SQLExceptions are printed and swallowed, so callers get no signal that a
 * change was skipped or failed.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

public class Blends {
	
	/**
	 * Adds amount to the stored balance, and a negative amount subtracts. Nothing is written when
	 * the UUID has no row.
	 */
	public static void add(UUID uuid, int amount) {
		// try-with-resources opens two connections, con for the read and con2 for the write. Both
		// are closed when the block ends, even if a statement throws.
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT blends FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				int newAmount = rs.getInt("blends") + amount;
				// Example: a stored 999,999,990 plus 20 gives 1,000,000,010, which fails this
				// check. The balance stays at 999,999,990 and nothing tells the caller.
				if (newAmount < 1000000000 && newAmount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET blends=? WHERE uuid=?;");
					ps2.setInt(1, newAmount);
					ps2.setString(2, uuid.toString());
					ps2.executeUpdate();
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
	 * Subtracts amount, so remove(uuid, -5) adds 5. The same exclusive ±1,000,000,000 bound
	 * decides whether the new value is written.
	 */
	public static void remove(UUID uuid, int amount) {
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT blends FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				// Example: a stored 50 with remove(uuid, 80) gives -30, which passes the check.
				// Balances can therefore go negative down to -999,999,999.
				int newAmount = rs.getInt("blends") - amount;
				if (newAmount < 1000000000 && newAmount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET blends=? WHERE uuid=?;");
					ps2.setInt(1, newAmount);
					ps2.setString(2, uuid.toString());
					ps2.executeUpdate();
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
	 * Writes amount as given, but only when the row already exists and amount lies strictly
	 * between -1,000,000,000 and 1,000,000,000.
	 */
	public static void set(UUID uuid, int amount) {
		try (MySQLConnection con = new MySQLConnection(); MySQLConnection con2 = new MySQLConnection()) {
			PreparedStatement ps = con.open().prepareStatement("SELECT blends FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next()) {
				// The bound is tested on amount itself, not on a sum, so set(uuid, 1000000000)
				// leaves the balance unchanged.
				if (amount < 1000000000 && amount > -1000000000) {
					PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET blends=? WHERE uuid=?;");
					ps2.setInt(1, amount);
					ps2.setString(2, uuid.toString());
					ps2.executeUpdate();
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
	 * Returns 0 both when no row matches and after a caught SQLException. A 0 result cannot
	 * separate an empty balance from a missing player or a failed query.
	 */
	public static int get(UUID uuid) {
		try (MySQLConnection con = new MySQLConnection()) {
			int answer = 0;
			PreparedStatement ps = con.open().prepareStatement("SELECT blends FROM " + Tables.MPC_Player + " WHERE uuid=?;");
			ps.setString(1, uuid.toString());
			ResultSet rs;
			if ((rs = ps.executeQuery()).next())
				answer = rs.getInt("blends");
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

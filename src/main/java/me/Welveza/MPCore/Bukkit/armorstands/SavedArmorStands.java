/*
 * Stores serialized SavedArmorStand snapshots in a database table keyed by a random UUID string,
 * and finds them again either by that UUID or by exact byte equality of the serialized object.
 * saveArmorStand first calls armorStandAlreadySaved, which snapshots the stand, serializes it and
 * queries for an identical blob, so stands whose 21 properties all match share one row. Each
 * method opens its own MySQLConnection. Failures are printed and turned into null or false, or
 * into no insert at all.
 */
package me.Welveza.MPCore.Bukkit.armorstands;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.entity.ArmorStand;

public class SavedArmorStands {
	
	public static SavedArmorStand getSavedArmorStand(UUID uuid) {

		try (MySQLConnection conn = new MySQLConnection()) {
			
			SavedArmorStand saved = null;
			
			PreparedStatement ps = conn.open().prepareStatement("SELECT * FROM " + Tables.MPC_SavedArmorStands + " WHERE uuid = ?;");
			ps.setString(1, uuid.toString());
			
			ResultSet rs = ps.executeQuery();
			// Only the first matching row is read; a row with a null blob gives null, as does a
			// blob that fails to deserialize or cast, since that exception is caught here and
			// saved stays null.
			if (rs.next() && rs.getBlob("savedarmorstand") != null) {
				
				try {
					
					ByteArrayInputStream bais = new ByteArrayInputStream(rs.getBytes("savedarmorstand"));
					ObjectInputStream ois = new ObjectInputStream(bais);
					SavedArmorStand as = (SavedArmorStand) ois.readObject();
					ois.close();
					
					saved = as;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			rs.close();
			ps.close();
			conn.close();
			
			return saved;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	// Looks the stand up by comparing its serialized bytes with the stored blobs
	public static UUID getUUIDFromSavedArmorStand(SavedArmorStand sas) {
		
		try (MySQLConnection conn = new MySQLConnection()) {
			
			UUID uuid = null;
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(sas);
			oos.flush();
			oos.close();
			baos.close();
			
			byte[] savedarmorstandarray = baos.toByteArray();
			
			PreparedStatement ps = conn.open().prepareStatement("SELECT * FROM " + Tables.MPC_SavedArmorStands + " WHERE savedarmorstand = ?;");
			// The bytes come from a fresh ObjectOutputStream, so they match a stored row only if
			// every field value equals the one serialized by saveArmorStand.
			ps.setObject(1, savedarmorstandarray);
			
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				// When several rows hold the same bytes, only the first one returned gives its
				// UUID.
				uuid = UUID.fromString(rs.getString("uuid"));
			}
			
			rs.close();
			ps.close();
			conn.close();
			
			return uuid;
			
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	public static void saveArmorStand(ArmorStand as) {
		
		// The check opens its own connection and serializes the stand separately; on any error it
		// returns false, so the insert below is still attempted.
		if (!armorStandAlreadySaved(as)) {
			
			try {
				
				SavedArmorStand snapshot = new SavedArmorStand();
				snapshot.loadFromArmorStand(as);
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(snapshot);
				oos.flush();
				oos.close();
				baos.close();
				
				byte[] savedarmorstandarray = baos.toByteArray();
				
				MySQLConnection conn = new MySQLConnection();
				PreparedStatement ins = conn.open().prepareStatement("INSERT INTO " + Tables.MPC_SavedArmorStands + " (uuid, savedarmorstand) VALUES (?, ?);");
				// A new random UUID is made for each row and is not returned, so a caller that
				// needs it later has to find it through getUUIDFromSavedArmorStand.
				ins.setString(1, UUID.randomUUID().toString());
				ins.setObject(2, savedarmorstandarray);
				conn.doUpdate(ins);
				
			} catch (SQLException | IOException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	public static boolean armorStandAlreadySaved(ArmorStand as) {
		
		try (MySQLConnection conn = new MySQLConnection()) {
			
			boolean result = false;
			
			SavedArmorStand snapshot = new SavedArmorStand();
			snapshot.loadFromArmorStand(as);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(snapshot);
			oos.flush();
			oos.close();
			baos.close();
			
			byte[] savedarmorstandarray = baos.toByteArray();
			
			PreparedStatement ps = conn.open().prepareStatement("SELECT * FROM " + Tables.MPC_SavedArmorStands + " WHERE savedarmorstand = ?;");
			ps.setObject(1, savedarmorstandarray);
			
			ResultSet rs = ps.executeQuery();
			// Any row with identical bytes counts, whatever its UUID.
			if (rs.next()) {
				result = true;
			}
			
			rs.close();
			ps.close();
			conn.close();
			
			return result;
			
		} catch (SQLException | IOException e) {
			e.printStackTrace();
		}

		return false;
		
	}

}

package me.Welveza.MPCore.Bukkit.armorstands;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandClickEvent;
import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandDespawnEvent;
import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandSpawnEvent;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;
import me.Welveza.MPCore.Global.util.CLogger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * The armor stands placed on this server: the rows of the armor stand table whose server_id is
 * this server's id. They are spawned on enable with the look saved in SavedArmorStands, removed
 * on disable, can not be hurt or changed by players, and every click on one becomes an
 * MPArmorStandClickEvent.
 */
public class ArmorStands implements Listener {

	/**
	 * Spawned stands by entity uuid, in table order. The uuid stays the same when the chunk
	 * unloads and loads the entity again, the ArmorStand object does not.
	 */
	private static LinkedHashMap<UUID, ArmorStandData> armorStands = new LinkedHashMap<>();

	/**
	 * Reads this server's rows and spawns one stand per row. Rows whose world is not loaded are
	 * skipped with a warning. Stands still spawned from an earlier enable are removed first, so
	 * no stand is ever spawned twice.
	 */
	public static void enable() {
		if (!armorStands.isEmpty()) {
			disable();
		}

		for (ArmorStandData data : loadArmorStandData()) {
			spawn(data);
		}
	}

	/**
	 * Fires MPArmorStandDespawnEvent for every spawned stand and removes it. Also runs when the
	 * first setup failed, with nothing spawned.
	 */
	public static void disable() {
		for (ArmorStandData data : new ArrayList<>(armorStands.values())) {
			ArmorStand as = data.getArmorStand();

			Bukkit.getPluginManager().callEvent(new MPArmorStandDespawnEvent(as, data));

			if (as != null) {
				as.remove();
			}
			data.setArmorStand(null);
		}

		// A chunk that was unloaded and loaded again holds a new entity object for the same uuid,
		// which the remove above did not reach.
		for (World world : Bukkit.getWorlds()) {
			for (ArmorStand as : world.getEntitiesByClass(ArmorStand.class)) {
				if (armorStands.containsKey(as.getUniqueId())) {
					as.remove();
				}
			}
		}

		armorStands.clear();
	}

	/**
	 * Removes every stand and spawns them again from the database, so changed rows take effect.
	 */
	public static void reload() {
		disable();
		enable();
	}

	/**
	 * The data of a spawned stand, or null when the entity is not one of them.
	 */
	public static ArmorStandData getArmorStandData(Entity entity) {
		if (entity == null) return null;
		return armorStands.get(entity.getUniqueId());
	}

	/**
	 * True while the stand of this data is spawned and its entity is still valid. Data from
	 * before a reload is never spawned again.
	 */
	public static boolean isSpawned(ArmorStandData data) {
		ArmorStand as = data.getArmorStand();
		if (as == null) return false;
		return armorStands.get(as.getUniqueId()) == data && as.isValid();
	}

	/**
	 * Points the stand's row at another SavedArmorStands row, e.g. after its poses were changed
	 * and saved. Returns false, leaving the data unchanged, when the update failed.
	 */
	public static boolean setSavedArmorStand(ArmorStandData data, UUID savedArmorStandUUID) {
		try {
			MySQLConnection conn = new MySQLConnection();
			PreparedStatement ps = conn.open().prepareStatement("UPDATE " + Tables.MPC_ArmorStands + " SET savedarmorstand_uuid = ? WHERE id = ?;");
			ps.setString(1, savedArmorStandUUID.toString());
			ps.setInt(2, data.getId());
			conn.doUpdate(ps);

			data.setSavedArmorStandUUID(savedArmorStandUUID);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static List<ArmorStandData> loadArmorStandData() {
		final List<ArmorStandData> list = new ArrayList<>();

		try {
			MySQLConnection conn = new MySQLConnection();
			PreparedStatement ps = conn.open().prepareStatement("SELECT id, type, savedarmorstand_uuid, world, x, y, z, yaw, pitch FROM " + Tables.MPC_ArmorStands + " WHERE server_id = ? ORDER BY id;");
			ps.setInt(1, MPCore.getServerID());
			conn.doQuery(ps, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
				@Override
				public void executeBeforeClose(ResultSet res) {
					try {
						while (res.next()) {
							int id = res.getInt("id");

							World world = Bukkit.getWorld(res.getString("world"));
							if (world == null) {
								CLogger.warning("[MPCore] Armorstand " + id + " is not spawned: world " + res.getString("world") + " is not loaded.");
								continue;
							}

							// An empty or unreadable uuid leaves the stand without a saved look.
							UUID savedArmorStandUUID = null;
							String saved = res.getString("savedarmorstand_uuid");
							if (saved != null && !saved.trim().isEmpty()) {
								try {
									savedArmorStandUUID = UUID.fromString(saved.trim());
								} catch (IllegalArgumentException e) {
									CLogger.warning("[MPCore] Armorstand " + id + " has an invalid saved armorstand uuid: " + saved);
								}
							}

							Location location = new Location(world, res.getDouble("x"), res.getDouble("y"), res.getDouble("z"), res.getFloat("yaw"), res.getFloat("pitch"));
							list.add(new ArmorStandData(id, res.getString("type"), location, savedArmorStandUUID));
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	private static void spawn(ArmorStandData data) {
		Location location = data.getLocation();
		ArmorStand as = location.getWorld().spawn(location, ArmorStand.class);

		if (data.getSavedArmorStandUUID() != null) {
			SavedArmorStand saved = SavedArmorStands.getSavedArmorStand(data.getSavedArmorStandUUID());
			if (saved != null) {
				saved.loadToArmorStand(as);
			} else {
				CLogger.warning("[MPCore] Armorstand " + data.getId() + " has no saved armorstand " + data.getSavedArmorStandUUID() + ", spawned without it.");
			}
		}

		data.setArmorStand(as);
		armorStands.put(as.getUniqueId(), data);

		Bukkit.getPluginManager().callEvent(new MPArmorStandSpawnEvent(as, data));
	}

	/**
	 * Right click. Cancelling it also stops players from taking or swapping the stand's
	 * equipment. The event comes once per hand, and only the main hand fires a click.
	 */
	@EventHandler
	public void onInteractAtEntity(PlayerInteractAtEntityEvent e) {
		ArmorStandData data = getArmorStandData(e.getRightClicked());
		if (data == null) return;

		e.setCancelled(true);

		if (e.getHand() == EquipmentSlot.HAND) {
			ArmorStand as = (ArmorStand) e.getRightClicked();
			// The clicked object is the live one, also after its chunk was loaded again.
			data.setArmorStand(as);
			Bukkit.getPluginManager().callEvent(new MPArmorStandClickEvent(as, data, e.getPlayer(), true));
		}
	}

	/**
	 * All damage to a stand is cancelled; a hit by a player is its left click.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		ArmorStandData data = getArmorStandData(e.getEntity());
		if (data == null) return;

		e.setCancelled(true);

		if (e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player) {
			ArmorStand as = (ArmorStand) e.getEntity();
			data.setArmorStand(as);
			Bukkit.getPluginManager().callEvent(new MPArmorStandClickEvent(as, data, (Player) ((EntityDamageByEntityEvent) e).getDamager(), false));
		}
	}

}

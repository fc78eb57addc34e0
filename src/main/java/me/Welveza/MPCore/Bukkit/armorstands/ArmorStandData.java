package me.Welveza.MPCore.Bukkit.armorstands;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

/**
 * One placed armor stand: a row of the armor stand table. The type names the stand's behaviour
 * (listeners of MPArmorStandClickEvent compare it, e.g. "MPCore_lobby_scientist"), and the saved
 * armor stand uuid points at the SavedArmorStands row holding its look.
 */
public class ArmorStandData {

	private final int id;
	private final String type;
	private final Location location;
	/**
	 * Null when the stand has no saved look yet; it is then spawned as a plain stand.
	 */
	private UUID savedArmorStandUUID;
	/**
	 * The live entity, set by ArmorStands while the stand is spawned and null otherwise.
	 */
	private ArmorStand armorStand = null;

	public ArmorStandData(int id, String type, Location location, UUID savedArmorStandUUID) {
		this.id = id;
		// A missing type becomes "", so listeners can compare it without a null check.
		this.type = type == null ? "" : type;
		this.location = location;
		this.savedArmorStandUUID = savedArmorStandUUID;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	/**
	 * A copy, so callers cannot move the stored spawn point.
	 */
	public Location getLocation() {
		return location.clone();
	}

	public UUID getSavedArmorStandUUID() {
		return savedArmorStandUUID;
	}
	public void setSavedArmorStandUUID(UUID savedArmorStandUUID) {
		this.savedArmorStandUUID = savedArmorStandUUID;
	}

	public ArmorStand getArmorStand() {
		return armorStand;
	}
	void setArmorStand(ArmorStand armorStand) {
		this.armorStand = armorStand;
	}

}

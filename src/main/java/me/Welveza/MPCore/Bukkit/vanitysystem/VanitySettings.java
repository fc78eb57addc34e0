/*
 * Loads vanity feature flags and blend-station locations from the plugin config into static
 * fields, once, and serves them through static getters. addDefaults registers the keys with
 * disabled or empty values; initialize then reads the flags, the world name and the coordinate
 * sections, building Bukkit locations only when a world name is set. Until initialize runs, every
 * flag reads false, every location is null and both lists are empty. isVanityEnabled and
 * isBlendsEnabled summarize the loaded state for callers.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem;

import com.mysql.jdbc.StringUtils;

import java.util.ArrayList;

import me.Welveza.MPCore.Bukkit.MPCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class VanitySettings {

	/**
	 * Guards initialize; once set it is never cleared, so settings load at most once.
	 */
	private static boolean initialized = false;
	private static Location teleportLocation = null;
	private static Location brewingStandLocation = null;
	private static Location mainCauldronLocation = null;
	private static String worldName = null;
	/**
	 * Filled by initialize with one location per valid child entry; the getter hands out this same
	 * list.
	 */
	private static ArrayList<Location> cauldrons = new ArrayList<Location>();
	private static ArrayList<Location> enchantmentTables = new ArrayList<Location>();
	private static boolean miniaturesEnabled = false;
	private static boolean wardrobeEnabled = false;
	private static boolean petsEnabled = false;
	private static boolean headsEnabled = false;

	/**
	 * Add all default values for the vanity settings to config if missing.
	 * @param config the config to add the defaults to
	 */
	public static void addDefaults(FileConfiguration config) {
		// Every feature flag defaults to false, so a feature stays off unless the config turns it
		// on.
		config.addDefault("MPCore.settings.vanity.enabled.miniatures", false);
		config.addDefault("MPCore.settings.vanity.enabled.wardrobe", false);
		config.addDefault("MPCore.settings.vanity.enabled.pets", false);
		config.addDefault("MPCore.settings.vanity.enabled.heads", false);
		// An empty world name is treated as unset by initialize, which then builds no locations at
		// all.
		config.addDefault("MPCore.settings.vanity.blends.world", "");
		config.addDefault("MPCore.settings.vanity.blends.teleport_location", null);
		config.addDefault("MPCore.settings.vanity.blends.main_cauldron", null);
		config.addDefault("MPCore.settings.vanity.blends.cauldrons", null);
		config.addDefault("MPCore.settings.vanity.blends.enchantment_tables", null);
	}

	public static void initialize() {
		// A second call logs a severe message and returns without reloading, so calling this again
		// does not pick up config changes.
		if (!initialized) {
			initialized = true;
		} else {
			MPCore.getInstance().getLogger().severe("VanitySettings already initialized!");
			return;
		}

		FileConfiguration config = MPCore.getInstance().getConfig();

		String vanity_miniatures_enabled = "MPCore.settings.vanity.enabled.miniatures";
		// Each flag is read only if its key is present; otherwise it keeps its current value,
		// which is false on first load.
		if (config.contains(vanity_miniatures_enabled))
			miniaturesEnabled = config.getBoolean(vanity_miniatures_enabled);

		String vanity_wardrobe_enabled = "MPCore.settings.vanity.enabled.wardrobe";
		if (config.contains(vanity_wardrobe_enabled))
			wardrobeEnabled = config.getBoolean(vanity_wardrobe_enabled);
		
		String vanity_pets_enabled = "MPCore.settings.vanity.enabled.pets";
		if (config.contains(vanity_pets_enabled))
			petsEnabled = config.getBoolean(vanity_pets_enabled);
		
		String vanity_heads_enabled = "MPCore.settings.vanity.enabled.heads";
		if (config.contains(vanity_heads_enabled))
			headsEnabled = config.getBoolean(vanity_heads_enabled);
		
		String location_prefix_world = "MPCore.settings.vanity.blends.world";
		// A blank or whitespace-only name becomes null, and a null world name stops all four
		// location blocks below from building anything.
		if (config.contains(location_prefix_world))
			worldName = StringUtils.isEmptyOrWhitespaceOnly(config.getString(location_prefix_world)) ? null : config.getString(location_prefix_world);
		
		String location_prefix_teleport_location = "MPCore.settings.vanity.blends.teleport_location";
		if (config.contains(location_prefix_teleport_location)) {
			if (worldName != null) {
				// All five keys (x, y, z, yaw and pitch) must exist, and if any one is missing the
				// teleport location stays null. Yaw and pitch are read as doubles and narrowed to
				// float for the Location constructor.
				if (config.contains(location_prefix_teleport_location + ".x") && config.contains(location_prefix_teleport_location + ".y")
					&& config.contains(location_prefix_teleport_location + ".z") && config.contains(location_prefix_teleport_location + ".yaw")
					&& config.contains(location_prefix_teleport_location + ".pitch")) {
					double x = config.getDouble(location_prefix_teleport_location + ".x");
					double y = config.getDouble(location_prefix_teleport_location + ".y");
					double z = config.getDouble(location_prefix_teleport_location + ".z");
					float yaw = (float)config.getDouble(location_prefix_teleport_location + ".yaw");
					float pitch = (float)config.getDouble(location_prefix_teleport_location + ".pitch");
					// If no world with this name is loaded, Bukkit.getWorld returns null and the
					// location is built with a null world.
					teleportLocation = new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);
				}
			}
		}
		String location_prefix_main_cauldron = "MPCore.settings.vanity.blends.main_cauldron";
		if (config.contains(location_prefix_main_cauldron)) {
			if (worldName != null) {
				if (config.contains(location_prefix_main_cauldron + ".x") && config.contains(location_prefix_main_cauldron + ".y")
					&& config.contains(location_prefix_main_cauldron + ".z") && config.contains(location_prefix_main_cauldron + ".yaw")
					&& config.contains(location_prefix_main_cauldron + ".pitch")) {
					double x = config.getDouble(location_prefix_main_cauldron + ".x");
					double y = config.getDouble(location_prefix_main_cauldron + ".y");
					double z = config.getDouble(location_prefix_main_cauldron + ".z");
					float yaw = (float)config.getDouble(location_prefix_main_cauldron + ".yaw");
					float pitch = (float)config.getDouble(location_prefix_main_cauldron + ".pitch");
					mainCauldronLocation = new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);
					// The brewing stand sits one block above the main cauldron with the same x, z,
					// yaw and pitch; for a cauldron at (10, 64, 5) the stand is at (10, 65, 5).
					brewingStandLocation = new Location(Bukkit.getWorld(worldName), x, y + 1, z, yaw, pitch);
				}
			}
		}
		String location_prefix_cauldrons = "MPCore.settings.vanity.blends.cauldrons";
		if (config.contains(location_prefix_cauldrons)) {
			// Each direct child key of the cauldrons section is one cauldron entry, and the key is
			// used only to build the lookup paths.
			for (String key : config.getConfigurationSection(location_prefix_cauldrons).getValues(false).keySet()) {
				if (worldName != null) {
					// Entries lacking x, y or z are skipped without notice; the stored location
					// has no yaw or pitch, unlike the teleport and main cauldron locations.
					if (config.contains(location_prefix_cauldrons + "." + key + ".x") && config.contains(location_prefix_cauldrons + "." + key + ".y")
						&& config.contains(location_prefix_cauldrons + "." + key + ".z")) {
						double x = config.getDouble(location_prefix_cauldrons + "." + key + ".x");
						double y = config.getDouble(location_prefix_cauldrons + "." + key + ".y");
						double z = config.getDouble(location_prefix_cauldrons + "." + key + ".z");
						cauldrons.add(new Location(Bukkit.getWorld(worldName), x, y, z));
					}
				}
			}
		}
		String location_prefix_enchantment_tables = "MPCore.settings.vanity.blends.enchantment_tables";
		if (config.contains(location_prefix_enchantment_tables)) {
			// Enchantment tables follow the same per-key layout and skipping rules as the
			// cauldrons above.
			for (String key : config.getConfigurationSection(location_prefix_enchantment_tables).getValues(false).keySet()) {
				if (worldName != null) {
					if (config.contains(location_prefix_enchantment_tables + "." + key + ".x") && config.contains(location_prefix_enchantment_tables + "." + key + ".y")
						&& config.contains(location_prefix_enchantment_tables + "." + key + ".z")) {
						double x = config.getDouble(location_prefix_enchantment_tables + "." + key + ".x");
						double y = config.getDouble(location_prefix_enchantment_tables + "." + key + ".y");
						double z = config.getDouble(location_prefix_enchantment_tables + "." + key + ".z");
						enchantmentTables.add(new Location(Bukkit.getWorld(worldName), x, y, z));
					}
				}
			}
		}
	}

	/**
	 * True when at least one of the four vanity features is on.
	 */
	public static boolean isVanityEnabled() {
		if (miniaturesEnabled || wardrobeEnabled || petsEnabled || headsEnabled)
			return true;
		else
			return false;
	}

	public static boolean isVanityMiniaturesEnabled() {
		return miniaturesEnabled;
	}

	public static boolean isVanityWardrobeEnabled() {
		return wardrobeEnabled;
	}
	
	public static boolean isVanityPetsEnabled() {
		return petsEnabled;
	}
	
	public static boolean isVanityHeadsEnabled() {
		return headsEnabled;
	}

	/**
	 * Blends count as set up only when the main cauldron, and so the brewing stand, loaded and at
	 * least one cauldron and one enchantment table loaded; the teleport location is not checked.
	 */
	public static boolean isBlendsEnabled() {
		if ((mainCauldronLocation != null && brewingStandLocation != null) && (cauldrons.size() > 0 && enchantmentTables.size() > 0))
			return true;
		else
			return false;
	}

	/**
	 * @return the mainCauldronLocation
	 */
	public static Location getBlendMainCauldronLocation() {
		return mainCauldronLocation;
	}

	/**
	 * @return the brewingStandLocation
	 */
	public static Location getBlendBrewingStandLocation() {
		return brewingStandLocation;
	}

	/**
	 * @return the cauldrons
	 */
	public static ArrayList<Location> getBlendCauldrons() {
		// Returns the stored list itself, so a caller's changes alter what every other caller
		// sees.
		return cauldrons;
	}

	/**
	 * @return the enchantmentTables
	 */
	public static ArrayList<Location> getBlendEnchantmentTables() {
		return enchantmentTables;
	}
	
	public static Location getBlendTeleportLocation() {
		// Null unless the world name and all five teleport keys were present when initialize ran.
		return teleportLocation;
	}

}

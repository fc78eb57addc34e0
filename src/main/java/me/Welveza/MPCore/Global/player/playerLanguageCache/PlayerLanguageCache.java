/*
 * Keeps each online player's locale in a static concurrent map, filled and cleared by the Bukkit
 * and Bungee join and quit listeners. A lookup for an unknown UUID falls back to English.
 */
package me.Welveza.MPCore.Global.player.playerLanguageCache;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.Welveza.MPCore.Global.api.LanguageAPI;

public class PlayerLanguageCache {

	private static ConcurrentHashMap<UUID, LanguageAPI.Locale> locales = new ConcurrentHashMap<>();
	
	public static void set(UUID uuid, LanguageAPI.Locale locale) {
		locales.put(uuid, locale);
	}
	
	public static LanguageAPI.Locale get(UUID uuid) {
		if (locales.containsKey(uuid)) {
			return locales.get(uuid);
		}
		return LanguageAPI.Locale.en;
	}
	
	public static void remove(UUID uuid) {
		if (locales.containsKey(uuid)) {
			locales.remove(uuid);
		}
	}
}

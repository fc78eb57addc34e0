// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.HologramsAPI): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Creates holograms and keeps every hologram that has not been deleted yet.
 */
public class HologramsAPI {

	private static final List<Hologram> holograms = new ArrayList<Hologram>();

	public static synchronized Hologram createHologram(Plugin plugin, Location location) {
		Hologram hologram = new Hologram(plugin, location);
		holograms.add(hologram);
		return hologram;
	}

	/**
	 * The live holograms created by the given plugin, oldest first.
	 */
	public static synchronized Collection<Hologram> getHolograms(Plugin plugin) {
		List<Hologram> result = new ArrayList<Hologram>();
		for (Hologram hologram : holograms) {
			if (hologram.getCreator() == plugin) {
				result.add(hologram);
			}
		}
		return result;
	}

	static synchronized void remove(Hologram hologram) {
		holograms.remove(hologram);
	}
}

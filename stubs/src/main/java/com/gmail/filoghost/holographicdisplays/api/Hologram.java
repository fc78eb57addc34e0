// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.Hologram): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * A floating stack of lines at a location, top line first, with its own visibility.
 */
public class Hologram {

	private final Plugin creator;
	private final Location location;
	private final List<HologramLine> lines = new ArrayList<HologramLine>();
	private final VisibilityManager visibilityManager = new VisibilityManager();
	private boolean deleted = false;

	Hologram(Plugin creator, Location location) {
		if (location == null) {
			throw new IllegalArgumentException("Location cannot be null");
		}
		this.creator = creator;
		this.location = location.clone();
	}

	/**
	 * Lines are only recorded here; no entities appear in any world, whereas HolographicDisplays
	 * spawns entities to show each line.
	 */
	public synchronized TextLine appendTextLine(String text) {
		TextLine line = new TextLine(this, text);
		lines.add(line);
		return line;
	}

	public synchronized ItemLine appendItemLine(ItemStack itemStack) {
		ItemLine line = new ItemLine(this, itemStack);
		lines.add(line);
		return line;
	}

	/**
	 * Called by HologramLine.removeLine.
	 */
	public synchronized void removeLine(HologramLine line) {
		lines.remove(line);
	}

	public synchronized HologramLine getLine(int index) {
		return lines.get(index);
	}

	public synchronized int size() {
		return lines.size();
	}

	public VisibilityManager getVisibilityManager() {
		return visibilityManager;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Plugin getCreator() {
		return creator;
	}

	public synchronized void delete() {
		deleted = true;
		lines.clear();
		HologramsAPI.remove(this);
	}

	public boolean isDeleted() {
		return deleted;
	}
}

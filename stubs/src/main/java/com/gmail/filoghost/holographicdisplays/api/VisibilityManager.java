// Stand-in for the HolographicDisplays API (com.gmail.filoghost.holographicdisplays.api.VisibilityManager): only the members MPCore calls.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Who sees a hologram: everyone by default, unless turned off, plus the players shown to it.
 */
public class VisibilityManager {

	private boolean visibleByDefault = true;
	private final Set<UUID> shownTo = new HashSet<UUID>();

	public boolean isVisibleByDefault() {
		return visibleByDefault;
	}

	public void setVisibleByDefault(boolean visibleByDefault) {
		this.visibleByDefault = visibleByDefault;
	}

	public synchronized void showTo(Player player) {
		shownTo.add(player.getUniqueId());
	}

	public synchronized boolean isVisibleTo(Player player) {
		return visibleByDefault || shownTo.contains(player.getUniqueId());
	}
}

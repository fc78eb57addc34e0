// Stand-in for the BannerBoard API (me.bigteddy98.bannerboard.api.PlaceHolder): only the members MPCore calls.
package me.bigteddy98.bannerboard.api;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A placeholder owned by a plugin; onReplace gives its text for the viewing player.
 */
public abstract class PlaceHolder {

	private final Plugin plugin;

	public PlaceHolder(Plugin plugin) {
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public abstract String onReplace(Player player);
}

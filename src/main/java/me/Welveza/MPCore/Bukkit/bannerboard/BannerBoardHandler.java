/*
 * Registers a BannerBoard placeholder named player_language. Its value is the name of the player's
 * cached language constant in upper case. If the BannerBoard plugin is not loaded, enable logs an
 * error and returns early, so api stays null and no placeholder is registered.
 */
package me.Welveza.MPCore.Bukkit.bannerboard;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.player.playerLanguageCache.PlayerLanguageCache;
import me.Welveza.MPCore.Global.util.CLogger;
import me.bigteddy98.bannerboard.api.BannerBoardAPI;
import me.bigteddy98.bannerboard.api.BannerBoardManager;
import me.bigteddy98.bannerboard.api.PlaceHolder;

import org.bukkit.entity.Player;

public class BannerBoardHandler {
	
	private static BannerBoardAPI api = null;

	public static void enable() {
		
		if(MPCore.getPluginManager().getPlugin("BannerBoard") == null) {
			
			CLogger.severe("Can't find BannerBoard plugin. Disabling extension!");
			return;
		}
		
		api = BannerBoardManager.getAPI();
		
		api.registerPlaceHolder("player_language", new PlaceHolder(MPCore.getInstance()) {
			
			@Override
			public final String onReplace(Player p) {
				return PlayerLanguageCache.get(p.getUniqueId()).name().toUpperCase();
			}
		});
	}
}

/*
 * Proxy-side counterpart of the Bukkit listener. It caches the LanguageAPI locale when a player
 * finishes login and removes it on disconnect.
 */
package me.Welveza.MPCore.Global.player.playerLanguageCache;

import me.Welveza.MPCore.Global.api.LanguageAPI;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class PlayerLanguageCacheBungeeListener implements Listener {

	// Runs after MPCore's login handler (HIGH) has stored the language of this login's host.
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PostLoginEvent e) {
		ProxiedPlayer p = e.getPlayer();
		PlayerLanguageCache.set(p.getUniqueId(), LanguageAPI.getLanguage(p));
	}
	
	/**
	 * Removing a UUID that was never stored does nothing, so a disconnect without a finished
	 * PostLoginEvent leaves no entry behind.
	 */
	@EventHandler
	public void onDisconnect(PlayerDisconnectEvent e) {
		ProxiedPlayer p = e.getPlayer();
		PlayerLanguageCache.remove(p.getUniqueId());
	}
}

/*
 * Copies Bukkit join and quit events into PlayerLanguageCache. The locale is resolved once on join
 * through LanguageAPI and removed on quit, so a lookup after quit returns the default.
 */
package me.Welveza.MPCore.Global.player.playerLanguageCache;

import me.Welveza.MPCore.Global.api.LanguageAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLanguageCacheBukkitListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PlayerLanguageCache.set(p.getUniqueId(), LanguageAPI.getLanguage(p));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		PlayerLanguageCache.remove(p.getUniqueId());
	}
}

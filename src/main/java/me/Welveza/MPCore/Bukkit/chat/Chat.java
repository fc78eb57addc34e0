/*
 * Takes over chat delivery: each chat event is cancelled, and this listener itself sends the
 * message, formatted by C.chat, to every online player. While ChatAPI reports chat disabled, only
 * staff or social ranks get through; anyone else sees a notice and their message is dropped.
 */
package me.Welveza.MPCore.Bukkit.chat;

import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player player = e.getPlayer();
		PermAPI.Rank rank = PermAPI.getRank(player);
		
		// Messages already cancelled by another listener are left alone and not broadcast.
		if(e.isCancelled()) return;
		
		if(!(ChatAPI.isDisabledChat())) {
			
			String message = e.getMessage();
			
			e.setCancelled(true);
			
			for(Player p : Bukkit.getOnlinePlayers()) {
				
				p.sendMessage(C.chat(player, message));
			}
			
		} else {
			
			if(PermAPI.isRankStaff(rank) || PermAPI.isRankSocial(rank)) {

				String message = e.getMessage();
				
				e.setCancelled(true);
				
				for(Player p : Bukkit.getOnlinePlayers()) {
					
					p.sendMessage(C.chat(player, message));
				}
				
			} else {
				
				player.sendMessage(C.main(false, ChatTag.chat, "&fChat has been &cdisabled &fby an &bStaff"));
				e.setCancelled(true);
			}
			
		}
	}
}

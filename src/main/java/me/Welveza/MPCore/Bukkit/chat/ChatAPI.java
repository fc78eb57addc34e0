/*
 * Holds the server-wide chat-disabled flag that Chat.onChat reads, and clears chat by sending each
 * online player 100 empty messages to push older lines out of view.
 */
package me.Welveza.MPCore.Bukkit.chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatAPI {
	
	private static boolean disabled = false;
	
	public static void disableChat() {
		
		disabled = true;
	}
	
	public static void enableChat() {
		
		disabled = false;
	}
	
	public static void clearChat() {
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			
			for(int i = 0; i < 100; i++) {
				
				player.sendMessage("");
			}
		}
	}
	
	public static boolean isDisabledChat() {
		
		return disabled;
	}
}

/*
 * Hides server and plugin information commands from non-staff players on the proxy. Tab completion
 * for a blocked command, or for a bare "/", is emptied and cancelled, and a typed blocked command
 * is cancelled with an error reply. Both handlers share the two static lists and the same matching
 * rule: an entry with a colon blocks by prefix, any other entry only by an exact first word, and
 * an exempt first word skips the blocked check. Staff ranks bypass both handlers.
 */
package me.Welveza.MPCore.Bungee.chat;

import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.TabCompleteEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class AntiPL implements Listener {
	
	/**
	 * Each entry is matched against the lower-cased first word with a slash added, so "ver" blocks
	 * "/VER" but not "/verify", while "bukkit:" blocks "/bukkit:anything".
	 */
	private static String[] blockedCommands = new String[] {
			"pl", "?", "bukkit:", "bukkit:?", "bukkit:ver", "bukkit:version",
			"bukkit:help", "bukkit:pl", "plugins", "about", "ver", "version",
			"bukkit", "icanhasbukkit", "minecraft", "minecraft:",
	};
	
	private static String[] exemptCommands = new String[] {
		"plot",
	};
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onTabComplete(TabCompleteEvent e) {
		// Staff complete every command.
		if(e.getSender() instanceof ProxiedPlayer && PermAPI.isRankStaff(PermAPI.getRank((ProxiedPlayer)e.getSender())))return;
		String[] args = e.getCursor().toLowerCase().split(" ");
		if(args.length >= 0) {
			if(args[0].startsWith("/")) {
				// A bare slash has no command name to match, so it is handled before the lists and
				// completion is refused outright.
				if(args[0].equals("/")) {
					e.getSuggestions().clear();
					e.setCancelled(true);
					return;
				}
				
				boolean whitelist = false;
				for(String exempt : exemptCommands) {
					if(args[0].equals("/" + exempt)) {
						whitelist = true;
					}
				}
				if(!whitelist) {
					for(String blocked : blockedCommands) {
						// Entries with a colon block every command starting with that prefix
						if(blocked.contains(":")) {
							if(args[0].startsWith("/" + blocked)) {
								e.getSuggestions().clear();
								e.setCancelled(true);
							}
						}else {
							if(args[0].equals("/" + blocked)) {
								e.getSuggestions().clear();
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onCommand(ChatEvent e) {
		// Any exception is printed and swallowed, which leaves the event uncancelled, so the
		// command goes through.
		try {
			if(e.isCancelled())return;
			// Console senders and plain chat pass untouched; only commands from players reach the
			// check.
			if(!(e.getSender() instanceof ProxiedPlayer))return;
			ProxiedPlayer sender = (ProxiedPlayer)e.getSender();
			
			if(!e.isCommand())return;
			PermAPI.Rank senderRank = PermAPI.getRank(sender);
			if(PermAPI.isRankStaff(senderRank))return;
			
			// Only the first word is compared, in lower case: "/PL x" matches the exact entry "pl",
			// while "/bukkit:help x" matches by prefix.
			String command = e.getMessage().toLowerCase().split(" ")[0];
			boolean whitelist = false;
			boolean isBlocked = false;
			for(String exempt : exemptCommands) {
				if(command.equals("/" + exempt)) {
					whitelist = true;
				}
			}
			if(!whitelist) {
				for(String blocked : blockedCommands) {
					if(blocked.contains(":")) {
						if(command.startsWith("/" + blocked)) {
							isBlocked = true;
						}
					}else {
						if(command.equals("/" + blocked)) {
							isBlocked = true;
						}
					}
				}
			}
			
			if(isBlocked) {
				e.setCancelled(true);
				sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.error, ChatType.error.getColor() + "Most of the plugins are selfmade, you can not download them on any website or whatever.")));
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}

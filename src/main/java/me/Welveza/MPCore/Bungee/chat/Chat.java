/*
 * Handles player chat on the proxy through three ChatEvent handlers and one tab-completion
 * handler. Non-staff chat is limited to one message per second, with warnings that count down and
 * then a kick for repeated spam. Accepted messages are screened for swear words and rewritten:
 * lower-cased, with player names, a few emoticons and the network name re-capitalised, addresses
 * masked and the first letter restored. Players in staff chat mode have their chat sent only to
 * online staff who enable staff chat, and staff commands are logged. Each ChatEvent handler
 * returns early on a cancelled event, so once one handler cancels a message, any handler that runs
 * after it leaves that message alone.
 */
package me.Welveza.MPCore.Bungee.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.Welveza.MPCore.Bungee.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.Logger;
import me.Welveza.MPCore.Global.staff.StaffChatMode;
import me.Welveza.MPCore.Global.staff.StaffSettings;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.TabCompleteEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class Chat implements Listener {
	
	/**
	 * Holds players who sent an accepted message within the last second. Each entry is removed one
	 * second after it is added, so the window runs from the accepted message, not from the latest
	 * attempt.
	 */
	private static List<ProxiedPlayer> recentChatters = Collections.synchronizedList(new ArrayList<ProxiedPlayer>());
	/**
	 * Counts each player's blocked messages and drives the warnings and the kick in chatCheck.
	 */
	private static ConcurrentHashMap<ProxiedPlayer, Integer> spamWarnings = new ConcurrentHashMap<>();
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGH)
	public void onChat(ChatEvent e) {
		if(e.isCancelled())return;
		if(!(e.getSender() instanceof ProxiedPlayer))return;
		if(e.isCommand())return;
		final ProxiedPlayer sender = (ProxiedPlayer)e.getSender();
		StaffSettings settings = new StaffSettings(sender);
		// In staff chat mode the message never reaches public chat: it is cancelled whether or not
		// staff chat is enabled for the sender, and it is logged as staff chat in both cases.
		if(settings.getChatMode().equals(StaffChatMode.STAFF)) {
			e.setCancelled(true);
			if(!settings.getStaffChatEnabled()) {
				sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.staff, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "info.staff_chat_disabled"))));
			}else {
				for(ProxiedPlayer target : ProxyServer.getInstance().getPlayers()) {
					if(PermAPI.isRankStaff(PermAPI.getRank(target))) {
						if(new StaffSettings(target).getStaffChatEnabled()) {
							target.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.staff, PermAPI.getPrefix(sender) + " " + PermAPI.getSuffix(sender) + sender.getName() + " &8\u00bb &7" + e.getMessage())));
						}
					}
				}
			}
			Logger.Log_Chat(Logger.LogChatType.STAFF, sender, null, e.getMessage());
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onCommand(ChatEvent e) {
		if(e.isCancelled())return;
		if(!(e.getSender() instanceof ProxiedPlayer))return;
		final ProxiedPlayer sender = (ProxiedPlayer)e.getSender();
		
		if(e.isCommand()) {
			PermAPI.Rank senderRank = PermAPI.getRank(sender);
			if(PermAPI.isRankStaff(senderRank)) {
				Logger.Log_Commands(sender, e.getMessage());
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void chatCheck(ChatEvent e) {
		try {
			if(e.isCancelled())return;
			if(!(e.getSender() instanceof ProxiedPlayer))return;
			if(e.isCommand())return;
			ProxiedPlayer sender = (ProxiedPlayer)e.getSender();
			PermAPI.Rank senderRank = PermAPI.getRank(sender);
			
			// Staff skip the rate limit, the swear check and the rewriting; their messages are
			// only logged.
			if(!PermAPI.isRankStaff(senderRank)) {
				if(!recentChatters.contains(sender)) {
					recentChatters.add(sender);
					// Allow the player to chat again after one second
					MPCore.getInstance().getProxy().getScheduler().schedule(MPCore.getInstance(), new Runnable() {
						public void run() {
							if(recentChatters.contains(sender))recentChatters.remove(sender);
						}
					}, 1, TimeUnit.SECONDS);
					// Logging happens before the swear check, so messages that are then blocked
					// are recorded too.
					Logger.Log_Chat(Logger.LogChatType.CHAT, sender, null, e.getMessage());

					if(ChatChecker.isSwear(sender, e.getMessage())) {
						sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.chat, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "info.dont_say"))));
						e.setCancelled(true);
						return;
					}

					String original = e.getMessage().trim();
					// Rewriting example: with "Steve" online, "HELLO steve :p" becomes "hello
					// Steve :P", then "Hello Steve :P", because the original started with a
					// character equal to its own upper case.
					e.setMessage(e.getMessage().toLowerCase());
					for(ProxiedPlayer target : ProxyServer.getInstance().getPlayers()) {
						if(e.getMessage().contains(target.getName().toLowerCase())) {
							e.setMessage(e.getMessage().replace(target.getName().toLowerCase(), target.getName()));
						}
					}
					e.setMessage(e.getMessage().replace("examplecraft", "ExampleCraft"));
					e.setMessage(e.getMessage().replace(":p", ":P"));
					e.setMessage(e.getMessage().replace(":d", ":D"));
					e.setMessage(e.getMessage().replace(":o", ":O"));
					
					e.setMessage(ChatChecker.Ad(e.getMessage()));
					
					String trimmed = e.getMessage().trim();
					// Digits and symbols equal their own upper case, so a message starting with
					// "1" also takes this branch; upper-casing a digit leaves it unchanged.
					if((original.charAt(0) + "").equals((original.charAt(0) + "").toUpperCase())) {
						e.setMessage((trimmed.charAt(0) + "").toUpperCase() + trimmed.substring(1));
					}
				}else {
					e.setCancelled(true);
					sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.spam, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "spam.slow_down"))));
					// Counter trace: the first blocked message stores 1. The next four send 3, 2
					// and 1 warnings left and then the no-warnings-left notice, raising the count
					// to 5, and the blocked message after that disconnects the player.
					if(spamWarnings.containsKey(sender)) {
						if(spamWarnings.get(sender) >= 5) {
							sender.disconnect(TextComponent.fromLegacyText(C.main(true, ChatTag.spam, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "spam.kick"))));
							return;
						}
						int warnsLeft = 0;
						if(spamWarnings.get(sender) == 1) {
							warnsLeft = 3;
						}else if(spamWarnings.get(sender) == 2) {
							warnsLeft = 2;
						}else if(spamWarnings.get(sender) == 3) {
							warnsLeft = 1;
						}
						if(spamWarnings.get(sender) == 4) {
							sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.spam, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "spam.warn_no_left"))));
						}else {
							sender.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.spam, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "chat", "spam.warn").replace("{countleft}", warnsLeft + ""))));
						}
						spamWarnings.put(sender, spamWarnings.get(sender) + 1);
					}else {
						spamWarnings.put(sender, 1);
					}
				}
			}else {
				Logger.Log_Chat(Logger.LogChatType.CHAT, sender, null, e.getMessage());
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@EventHandler
	public void onTabComplete(TabCompleteEvent e) {
		// split drops trailing empty strings, so "/msg " gives a single token and suggestions
		// start only once a letter of the name is typed; "/msg st" then suggests "Steve".
		String[] args = e.getCursor().toLowerCase().split(" ");
		if(args.length > 0) {
			if(args[0].startsWith("/")) {
				if(args.length > 1){
					String cmd = args[0];
					if(cmd.equals("/msg") || cmd.equals("/message") || cmd.equals("/m") || cmd.equals("/tell") || cmd.equals("/w")) {
						String partial = args[args.length - 1];
						for(ProxiedPlayer pp : MPCore.getInstance().getProxy().getPlayers()) {
							// Names are compared in lower case but suggested with their real
							// capitalisation.
							if(pp.getName().toLowerCase().startsWith(partial)) {
								e.getSuggestions().add(pp.getName());
							}
						}
					}
				}
			}
		}
	}

}

/*
 * Keeps pending teleport requests between players and settles them. sendTpaRequest tells both
 * players about the request and gives the target clickable accept and deny buttons that run
 * /tpaccept or /tpdeny with the sender's name. It then stores a new request in the shared static
 * map, after dropping any earlier one for the same pair. acceptRequest and denyRequest find a
 * request through findRequestBetween or findRequestTo, which also purge expired entries they pass
 * over. They then either hand the move to Teleporter or just notify the sender, and remove the
 * request.
 */
package me.Welveza.MPCore.Bukkit.teleport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class TeleportManager {

	/**
	 * Keyed by each request's random UUID, so no key relates to a player and every lookup scans
	 * the values. Expired requests stay here until a lookup passes over them.
	 */
	private static HashMap<UUID, TeleportRequest> requests = new HashMap<>();

	/**
	 * When here is true the target is asked to come to the sender; otherwise the sender asks to go
	 * to the target. The flag is stored on the request and decides the direction on accept.
	 */
	public static void sendTpaRequest(Player sender, Player target, boolean here){
		
		sender.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(sender, "MPC", "teleportmanager", "info.sended_request").replace("{player}", target.getName())));
		if(here){
			target.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "info.asked_request_here").replace("{player}", sender.getName())));		
		}else{
			target.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "info.asked_request").replace("{player}", sender.getName())));
		}
	
		//Create message with clickable content
		TextComponent acceptButton = new TextComponent(LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "accept"));
		acceptButton.setColor(ChatColor.GREEN);
		acceptButton.setBold(true);		
		// The command names the sender, so acceptRequest(target, sender) can pick this exact
		// request when several are pending for the target.
		acceptButton.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept " + sender.getName()));
		
		TextComponent separator = new TextComponent(" ⏐ ");
		separator.setColor(ChatColor.DARK_GRAY);
		separator.setBold(true);
		separator.setClickEvent(null);
		
		TextComponent denyButton = new TextComponent(LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "deny"));
		denyButton.setColor(ChatColor.RED);
		denyButton.setBold(true);		
		denyButton.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny " + sender.getName()));

		// The separator and deny button ride as extras of the accept button, so all three arrive
		// as one chat line.
		acceptButton.addExtra(separator);
		acceptButton.addExtra(denyButton);
		target.spigot().sendMessage(acceptButton);
		
		//Delete last request
		Iterator<TeleportRequest> it = requests.values().iterator();
		// Only requests with this same sender and this same target are dropped, so the sender
		// keeps requests open to other players, and re-sending restarts the 60-second timeout.
		while (it.hasNext()) {
			TeleportRequest existing = it.next();
			if(existing.getPlayerFrom().equals(sender)) if(existing.getPlayerTo().equals(target)) it.remove();
		}
		TeleportRequest tr = new TeleportRequest(sender, target, here);
		requests.put(tr.getRequestID(), tr);
	}

	public static void acceptRequest(Player target){
		acceptRequest(target, null);
	}
	
	/**
	 * With a sender, only a request from that player counts. Without one, the first live request
	 * to target in the HashMap's iteration order is taken, which need not be the oldest.
	 */
	public static void acceptRequest(Player target, Player sender){
		TeleportRequest tr = null;
		
		if(sender != null){
			tr = findRequestBetween(target, sender);
		}else{
			tr = findRequestTo(target);
		}
		
		if (tr != null) {
			if(tr.getPlayerFrom().isOnline()) tr.getPlayerFrom().sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(tr.getPlayerFrom(), "MPC", "teleportmanager", "info.accepted").replace("{player}", target.getName())));
			
			// For a here request the accepting target moves to the sender; otherwise the sender
			// moves to the target. Either way the location is read now, not when the request was
			// sent.
			if(tr.isHere()){
				//ranks up to Inquisitor teleport with a delay
				if(PermAPI.isRankOrLower(target, PermAPI.Rank.Inquisitor)){
					// The rank is checked on whoever is moved; the four-second variant runs a
					// countdown that stops if that player changes block.
					if(tr.getPlayerFrom().isOnline()) Teleporter.Teleport(target, tr.getPlayerFrom().getLocation(), tr.getPlayerFrom().getName(), 4);
				}else{
					if(tr.getPlayerFrom().isOnline()) Teleporter.Teleport(target, tr.getPlayerFrom().getLocation(), tr.getPlayerFrom().getName());
				}
			}else{
				//ranks up to Inquisitor teleport with a delay
				if(PermAPI.isRankOrLower(tr.getPlayerFrom(), PermAPI.Rank.Inquisitor)){
					if(tr.getPlayerFrom().isOnline()) Teleporter.Teleport(tr.getPlayerFrom(), target.getLocation(), target.getName(), 4);
				}else{
					if(tr.getPlayerFrom().isOnline()) Teleporter.Teleport(tr.getPlayerFrom(), target.getLocation(), target.getName());
				}
			}
			
			// Removed even when the sender went offline and nobody moved, so the same request
			// cannot be accepted twice.
			requests.remove(tr.getRequestID());
			
		}else{
			target.sendMessage(C.main(false, ChatTag.tp, ChatType.error.getColor() + LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "error.no_request_to_accept")));
		}
	}
	
	public static void denyRequest(Player target){
		denyRequest(target, null);
	}
	
	/**
	 * Uses the same lookup as acceptRequest but only notifies the sender; a missing or expired
	 * request sends the error to target instead.
	 */
	public static void denyRequest(Player target, Player sender){
		TeleportRequest tr = null;
		
		if(sender != null){
			tr = findRequestBetween(target, sender);
		}else{
			tr = findRequestTo(target);
		}
		
		if (tr != null) {
			if(tr.getPlayerFrom().isOnline()) tr.getPlayerFrom().sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(tr.getPlayerFrom(), "MPC", "teleportmanager", "info.denied_request").replace("{player}", target.getName())));
			requests.remove(tr.getRequestID());
			return;
		}
		
		target.sendMessage(C.main(false, ChatTag.tp, ChatType.error.getColor() + LanguageAPI.getTranslation(target, "MPC", "teleportmanager", "error.no_request_to_deny")));
	}
	
	/**
	 * Scans the whole map for a live request from sender to target. Expired matches are deleted
	 * through the iterator, the only removal allowed during this loop. Returns null when none is
	 * live.
	 */
	private static TeleportRequest findRequestBetween(Player target, Player sender){

		TeleportRequest request = null;
		
		Iterator<TeleportRequest> it = requests.values().iterator();
		while (it.hasNext()) {
			TeleportRequest tr = it.next();
			
			if(tr.getPlayerTo().equals(target)){
				if(tr.getPlayerFrom().equals(sender)){
					if(!tr.isTimeout()){
						request = tr;
						break;
					}else{
						it.remove();
					}	
				}
			}
		}
		return request;
	}
	
	/**
	 * Works like findRequestBetween but accepts any sender. It stops at the first live match, so
	 * expired requests later in iteration order wait for a later scan.
	 */
	private static TeleportRequest findRequestTo(Player target){

		TeleportRequest request = null;
		
		Iterator<TeleportRequest> it = requests.values().iterator();
		while (it.hasNext()) {
			TeleportRequest tr = it.next();
			
			if(tr.getPlayerTo().equals(target)){
				if(!tr.isTimeout()){
					request = tr;
					break;
				}else{
					it.remove();
				}
			}
		}
		return request;
	}
}

package me.Welveza.MPCore.Global.chat;

import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.entity.Player;

/**
 * Chat formatting for both sides. The proxy forms (bungee = true) only use the BungeeCord colour
 * codes, because the proxy has no Bukkit classes.
 */
public class C {
	
	/**
	 * Translates '&' colour codes on the Bukkit side.
	 */
	public static String TAC(String text) {
		return TAC(text, false);
	}
	
	public static String TAC(String text, boolean bungee) {
		if (bungee)
			return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', text);
		return org.bukkit.ChatColor.translateAlternateColorCodes('&', text);
	}
	
	/**
	 * One coloured line: the tag, then the message, which brings its own colour.
	 */
	public static String main(boolean bungee, ChatTag tag, String message) {
		return TAC("&8\u23d0 " + tag.getColor() + "&l" + tag.getName() + " &8\u23d0 &r" + message, bungee);
	}
	
	public static String main(ChatTag tag, String message) {
		return main(false, tag, message);
	}
	
	/**
	 * The public chat line of a player: rank prefix, name in the rank's colour, then the message,
	 * white for staff and grey for the rest. The player's own text is not colour-translated.
	 */
	public static String chat(Player player, String message) {
		String prefix = PermAPI.getPrefix(player);
		String color = PermAPI.isRankStaff(PermAPI.getRank(player)) ? "&f" : "&7";
		return TAC((prefix.isEmpty() ? "" : prefix + " ") + PermAPI.getSuffix(player) + player.getName() + " &8\u00bb " + color) + message;
	}
}

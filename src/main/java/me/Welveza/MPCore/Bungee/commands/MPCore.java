/*
 * Proxy admin command with two independent sub-commands that are checked in sequence:
 * "cleartranslationcache" for Lead_Developer or above, and "server" for players whose rank level
 * is at least 520. With a server name, "server" connects the player to it, and the three builder
 * ranks may only choose Build-1. With any other argument count it lists the servers the player may
 * join. getServerName turns the player's current ServerInfo back into its registered name for that
 * listing.
 */
package me.Welveza.MPCore.Bungee.commands;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class MPCore extends Command {
	public MPCore() {
		super("mpcb", "", "mpcbungee", "mp", "mortalpvp");
	}
	
	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer player = (ProxiedPlayer)sender;
			// This block never returns, so execution always continues to the rank-level check
			// below. The two blocks react to different first arguments, so at most one of them
			// acts.
			if (PermAPI.isRankOrHigher(player, PermAPI.Rank.Lead_Developer)) {
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("cleartranslationcache")) {
						LanguageAPI.clearTranslationCache();
						player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.mp, ChatType.info.getColor() + "Translation cache cleared!")));
					}
				}
			}
			// The server sub-command is gated by a numeric rank level rather than a named rank.
			// The Administrator and builder checks inside narrow it further.
			if (PermAPI.getRank(player).getRankLevel() >= 520) {
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("server")) {
						if (args.length == 2) {
							// The name must be a key of the proxy's server map. Unknown names get
							// an error and stop here, before any rank is consulted.
							if (!me.Welveza.MPCore.Bungee.MPCore.getInstance().getProxy().getServers().keySet().contains(args[1])) {
								player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.mpc.error.server_not_exists"))));
								return;
							}
							// Administrators and above may join any registered server and return
							// immediately.
							if (PermAPI.isRankOrHigher(player, PermAPI.Rank.Administrator)) {
								player.connect(ProxyServer.getInstance().getServerInfo(args[1]));
								return;
							}
							// Builder ranks get through only for Build-1. For any other name, or
							// for any other rank, the method ends here without sending a message.
							if ((PermAPI.getRank(player).equals(PermAPI.Rank.Junior_Builder) || PermAPI.getRank(player).equals(PermAPI.Rank.Builder) || PermAPI.getRank(player).equals(PermAPI.Rank.Head_Builder)) && 
									args[1].equals("Build-1")) {
								player.connect(ProxyServer.getInstance().getServerInfo(args[1]));
								return;
							}
						} else if (PermAPI.isRankOrHigher(player, PermAPI.Rank.Administrator)) {
							// Builds a comma-separated list in which first suppresses the leading
							// separator, e.g. servers A, B, C give "A, B, C".
							String servers = "";
							boolean first = true;
							for (String server : me.Welveza.MPCore.Bungee.MPCore.getInstance().getProxy().getServers().keySet()) {
								servers += (first ? server : ", " + server);
								first = false;
							}
							player.sendMessage(TextComponent.fromLegacyText(""));
							// The translated text holds a {servername} placeholder, which is
							// filled with the registered name of the player's current server.
							player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.mp, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.mpc.info.currently_connected").replace("{servername}", getServerName(player.getServer().getInfo())))));
							player.sendMessage(TextComponent.fromLegacyText(C.TAC("&f" + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.mpc.info.connect_following_servers") + ": &e" + servers, true)));
							player.sendMessage(TextComponent.fromLegacyText(""));
						} else if (PermAPI.getRank(player).equals(PermAPI.Rank.Junior_Builder) || PermAPI.getRank(player).equals(PermAPI.Rank.Builder) || PermAPI.getRank(player).equals(PermAPI.Rank.Head_Builder)) {
							// The same listing as the administrator branch, but filtered to
							// Build-1, so builders see at most that one name.
							String servers = "";
							boolean first = true;
							for (String server : me.Welveza.MPCore.Bungee.MPCore.getInstance().getProxy().getServers().keySet()) {
								if (server.equals("Build-1")) {
									servers += (first ? server : ", " + server);
								    first = false;
								}
							}
							player.sendMessage(TextComponent.fromLegacyText(""));
							player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.mp, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.mpc.info.currently_connected").replace("{servername}", getServerName(player.getServer().getInfo())))));
							player.sendMessage(TextComponent.fromLegacyText(C.TAC("&f" + LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.mpc.info.connect_following_servers") + ": &e" + servers, true)));
							player.sendMessage(TextComponent.fromLegacyText(""));
							}
						}
					}
				}
			}
		}

	/**
	 * Finds the key whose ServerInfo equals the given one by scanning the proxy's server map
	 * linearly. Returns an empty string when nothing matches.
	 */
	private static String getServerName(ServerInfo info) {
		for (String server : me.Welveza.MPCore.Bungee.MPCore.getInstance().getProxy().getServers().keySet()) {
			if (me.Welveza.MPCore.Bungee.MPCore.getInstance().getProxy().getServers().get(server).equals(info)) {
				return server;
			}
		} 
		return "";
	}
}

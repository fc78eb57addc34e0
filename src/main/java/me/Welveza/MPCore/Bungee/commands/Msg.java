/*
 * Private messaging between online players on the proxy (msg and aliases message, m, tell, w).
 * "toggle" flips the sender's own message setting in PlayerSettings. Otherwise the first argument
 * names the recipient and the remaining words are the text. A delivered message is shown
 * identically to both players, recorded in the shared MPCore.msg_reply map so the recipient can
 * answer with Reply, and written to the chat log via Logger.
 */
package me.Welveza.MPCore.Bungee.commands;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.Logger;
import me.Welveza.MPCore.Global.player.PlayerSettings;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Msg extends Command {
	public Msg() {
		super("msg", "", new String[] { "message", "m", "tell", "w" });
	}

	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer player = (ProxiedPlayer) sender;
			PlayerSettings settings = new PlayerSettings(player);
			if (args.length > 0) {
				// The comparison is case-sensitive, so "Toggle" is treated as a player name, and
				// with no text after it the command falls through to the help message.
				if (args[0].equals("toggle")) {
					if (settings.getMsgEnabled()) {
						settings.setMsgEnabled(false);
						player.sendMessage(TextComponent.fromLegacyText(
								C.main(true, ChatTag.msg, ChatType.info.getColor()
										+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.info.toggle.hidden"))));
						return;
					} else {
						settings.setMsgEnabled(true);
						player.sendMessage(TextComponent.fromLegacyText(
								C.main(true, ChatTag.msg, ChatType.info.getColor()
										+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.info.toggle.visible"))));
						return;
					}
				} else if (args.length >= 2) {
					String msg = "";
					// Joins the remaining words with a trailing space after each one, e.g.
					// ["bob","hi","there"] gives "hi there ".
					for (int i = 1; i < args.length; i++)
						msg = msg + args[i] + " ";
					if (ProxyServer.getInstance().getPlayer(args[0]) != null) {
						ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
						PlayerSettings targetsettings = new PlayerSettings(target);
						// A recipient who has turned messages off is never reached. The sender
						// gets an error instead.
						if (!targetsettings.getMsgEnabled()) {
							player.sendMessage(TextComponent.fromLegacyText(
									C.main(true, ChatTag.msg, ChatType.error.getColor()
											+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.error.target_msg_disabled"))));
							return;
						}
						String sendercolor = "&7";
						String targetcolor = "&7";
						// Names of staff ranks are shown in white (&f) and all others in gray
						// (&7), decided separately for sender and target.
						if (PermAPI.isRankStaff(PermAPI.getRank(player)))
							sendercolor = "&f";
						if (PermAPI.isRankStaff(PermAPI.getRank(target)))
							targetcolor = "&f";
						player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.msg, sendercolor + player.getName() + " &8» " + targetcolor + target.getName() + " &7» &f" + msg)));
						target.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.msg, sendercolor + player.getName() + " &8» " + targetcolor + target.getName() + " &7» &f" + msg)));
						// Keyed by the recipient, so the target's next reply goes back to this
						// sender. Any earlier entry for that target is replaced.
						me.Welveza.MPCore.Bungee.MPCore.msg_reply.put(target, player);
						Logger.Log_Chat(Logger.LogChatType.MSG, player, target, msg);
					} else {
						player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.error, ChatType.error.getColor() +
								LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online"))));
					}
					return;
				}
			} else {
				player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.info, ChatType.info.getColor() + 
						LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.info.help"))));
				return;
			}
			// Reached only with exactly one argument that is not "toggle", since every other path
			// returns before this point.
			player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.info, ChatType.info.getColor() + 
					LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.info.help"))));
		}
	}
}

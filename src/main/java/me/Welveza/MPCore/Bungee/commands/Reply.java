/*
 * Answers the player recorded in the MPCore.msg_reply map, which Msg and this class fill, as the
 * last one to privately message the sender. The whole argument list becomes the text, formatted
 * and coloured the same way as in Msg. Before sending, it checks that the stored partner is still
 * online and accepts messages. After sending, it stores the sender as the partner's reply target,
 * so two players can keep replying to each other.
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

public class Reply extends Command {
	public Reply() {
		super("reply", "", new String[] { "r" });
	}

	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer player = (ProxiedPlayer) sender;
			if (args.length > 0) {
				String msg = "";
				// The loop starts at index 0, unlike in Msg, because no recipient name comes
				// before the text.
				for (int i = 0; i < args.length; i++)
					msg = msg + args[i] + " ";
				ProxiedPlayer target;
				if (me.Welveza.MPCore.Bungee.MPCore.msg_reply.containsKey(player)) {
					target = me.Welveza.MPCore.Bungee.MPCore.msg_reply.get(player);
					// The map can still hold a player who has since left the proxy. That case is
					// reported the same way as having nobody to reply to.
					if (!ProxyServer.getInstance().getPlayers().contains(target)) {
						player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.error, ChatType.error.getColor() +
								LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.reply.error.nobody_reply_to"))));
						return;
					}
					PlayerSettings targetsettings = new PlayerSettings(target);
					if (targetsettings.getMsgEnabled()) {
						String sendercolor = "&7";
						String targetcolor = "&7";
						if (PermAPI.isRankStaff(PermAPI.getRank(player)))
							sendercolor = "&f";
						if (PermAPI.isRankStaff(PermAPI.getRank(target)))
							targetcolor = "&f";
						player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.msg, sendercolor + player.getName() + " &8» " + targetcolor + target.getName() + " &7» &f" + msg)));
						target.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.msg, sendercolor + player.getName() + " &8» " + targetcolor + target.getName() + " &7» &f" + msg)));
						// Maps the recipient back to this sender, so successive replies alternate
						// between the two players.
						me.Welveza.MPCore.Bungee.MPCore.msg_reply.put(target, player);
						Logger.Log_Chat(Logger.LogChatType.MSG, player, target, msg);
						return;
					}
					// Reached when the partner has messages disabled; the text is not delivered.
					player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.msg, ChatType.error.getColor() + 
							LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.msg.error.target_msg_disabled"))));
				} else {
					player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.error, ChatType.error.getColor() + 
							LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.reply.error.nobody_reply_to"))));
					return;
				}
			} else {
				player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.info, ChatType.info.getColor()
						+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.reply.info.help"))));
			}
		}
	}
}

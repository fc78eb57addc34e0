/*
 * Staff chat command for players whose rank passes PermAPI.isRankStaff; others get no response.
 * With no arguments it switches the sender's StaffChatMode between STAFF and GLOBAL. With "toggle"
 * it turns receiving staff chat on or off, and any other arguments are sent as one staff-chat
 * message. Settings are read through StaffSettings objects built per player on each call, and any
 * exception in the body only prints a stack trace.
 */
package me.Welveza.MPCore.Bungee.commands;

import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.Logger;
import me.Welveza.MPCore.Global.staff.StaffChatMode;
import me.Welveza.MPCore.Global.staff.StaffSettings;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChat extends Command {
	public StaffChat() {
		super("staffchat", "", new String[] { "mpstaffchat", "sc", "mpsc" });
	}

	public void execute(CommandSender sender, String[] args) {
		try {
			if (!(sender instanceof ProxiedPlayer))
				return;
			ProxiedPlayer player = (ProxiedPlayer) sender;
			PermAPI.Rank rank = PermAPI.getRank(player);
			StaffSettings settings = new StaffSettings(player);
			if (!PermAPI.isRankStaff(rank))
				return;
			if (args.length > 0) {
				// This comparison is case-insensitive, unlike the toggle check in Msg.
				if (args[0].equalsIgnoreCase("toggle")) {
					if (settings.getStaffChatEnabled()) {
						settings.setStaffChat(false);
						player.sendMessage(TextComponent.fromLegacyText(
								C.main(true, ChatTag.staff, ChatType.info.getColor()
										+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.staffchat.info.toggle.disabled"))));
					} else {
						settings.setStaffChat(true);
						player.sendMessage(TextComponent.fromLegacyText(
								C.main(true, ChatTag.staff, ChatType.info.getColor()
										+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.staffchat.info.toggle.enabled"))));
					}
				} else {
					String msg = "";
					// Every argument, including the first, forms the text, with a trailing space
					// after each word.
					for (int i = 0; i < args.length; i++)
						msg = msg + args[i] + " ";
					for (ProxiedPlayer target : ProxyServer.getInstance().getPlayers()) {
						StaffSettings targetsettings = new StaffSettings(target);
						PermAPI.Rank targetrank = PermAPI.getRank(target);
						// The sender always sees their own message even with staff chat disabled.
						// Other staff receive it only if they have it enabled.
						if (PermAPI.isRankStaff(targetrank) && (targetsettings.getStaffChatEnabled() || target.equals(player))) {
							// The prefix and suffix come from the sender's rank, so every
							// recipient sees the same header.
							target.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.staff, PermAPI.getPrefix(player) + " " + PermAPI.getSuffix(player) + player.getName() + " &8» &7" + msg)));
						}
					}
					// Logged with a null target because the message has no single recipient.
					Logger.Log_Chat(Logger.LogChatType.STAFF, player, null, msg);
				}
			} else if (!settings.getChatMode().equals(StaffChatMode.STAFF)) {
				settings.setChatMode(StaffChatMode.STAFF);
				player.sendMessage(TextComponent.fromLegacyText(
						C.main(true, ChatTag.staff, ChatType.info.getColor()
								+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.staffchat.info.switched.staff"))));
			} else {
				settings.setChatMode(StaffChatMode.GLOBAL);
				player.sendMessage(TextComponent.fromLegacyText(
						C.main(true, ChatTag.staff, ChatType.info.getColor()
								+ LanguageAPI.getTranslation(player, "MPC", "cmd", "bungee.staffchat.info.switched.global"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

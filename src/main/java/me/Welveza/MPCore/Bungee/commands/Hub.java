/*
 * Handles the lobby command (alias hub), which moves a player to a lobby picked by
 * LobbyManager.getRandomLobby unless the server they are on already has a name starting with
 * "Lobby-". Each outcome is reported with a translated message from the "lobby" group.
 */
package me.Welveza.MPCore.Bungee.commands;

import me.Welveza.MPCore.Bungee.utils.LobbyManager;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Hub extends Command {
	public Hub() {
		super("lobby", "", "hub");
	}
	
	/**
	 * Only players are handled; any other sender gets no reply at all.
	 */
	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer player = (ProxiedPlayer)sender;
			// The lobby test is by name prefix only, so any server named like "Lobby-2" counts as
			// a lobby and the player is not moved.
			if (!player.getServer().getInfo().getName().startsWith("Lobby-")) {
				ServerInfo info;
				// A null result means no lobby was available, so the player is told so and stays
				// where they are.
				if ((info = LobbyManager.getRandomLobby()) != null) {
					player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.lobby, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "lobby", "info.sending"))));
					player.connect(info);
				} else {
					player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.lobby, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "lobby", "info.no_lobbies_available"))));
				}
			} else {
				player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.lobby, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "MPC", "lobby", "error.already_connected"))));
			}
		}
	}
}

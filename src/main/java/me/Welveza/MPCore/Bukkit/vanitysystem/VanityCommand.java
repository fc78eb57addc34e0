package me.Welveza.MPCore.Bukkit.vanitysystem;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.VanityMain;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /vanity opens the vanity menu. The executor is set even when every vanity feature is off, and
 * the menu's click listener is only registered when one is on, so a disabled vanity must answer
 * with an error here instead of opening a menu whose items could be taken out.
 */
public class VanityCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-player senders are ignored, and true is always returned so Bukkit prints no usage.
		if (sender instanceof Player) {
			Player player = (Player) sender;

			if (VanitySettings.isVanityEnabled()) {
				VanityMain.Inv(player);
			} else {
				// The same message the menus send for a disabled category, naming the whole menu.
				player.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "MPC", "vanity", "error.not_enabled").replace("{item}", "Vanity")));
			}
		}
		return true;
	}

}

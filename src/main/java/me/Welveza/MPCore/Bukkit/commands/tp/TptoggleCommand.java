/*
 * Flips a player's teleport setting: for a player sender, and only while MPCore reports
 * teleporting enabled, it reads the current flag through a PlayerSettings built for that player,
 * stores the opposite value and tells the player the new state in their language.
 */
package me.Welveza.MPCore.Bukkit.commands.tp;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.player.PlayerSettings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TptoggleCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders fall through silently, as does everyone while
        // teleporting is disabled.
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(MPCore.isTpEnabled()) {
                PlayerSettings ps = new PlayerSettings(p);

                if(ps.getTPEnabled()) {
                    ps.setTPEnabled(false);
                    p.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "tp.info.turned_tp_off")));
                } else {
                    ps.setTPEnabled(true);
                    p.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "tp.info.turned_tp_on")));
                }
            }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }
}

/*
 * Accepts a pending teleport request for the issuing player through TeleportManager.acceptRequest.
 * With one online requester name it uses the two-player overload; otherwise it uses the overload
 * that takes only the accepting player, and TeleportManager decides which request that one picks.
 */
package me.Welveza.MPCore.Bukkit.commands.tpa;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.teleport.TeleportManager;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpacceptCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(MPCore.isTpaEnabled()) {
                // Any argument count other than one, including two or more, goes to the
                // single-player acceptRequest call below rather than to help text.
                if (args.length == 1) {
                    Player requester = Bukkit.getPlayerExact(args[0]);

                    // An offline or misspelled requester name is reported as not online, and
                    // nothing is accepted.
                    if (requester == null) {
                        p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "error.player_not_online")));
                    } else {
                        if (requester.isOnline()) {
                            TeleportManager.acceptRequest(p, requester);
                        } else {
                            p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "error.player_not_online")));
                        }
                    }
                } else {
                    TeleportManager.acceptRequest(p);
                }
            }
        }
        return true;
    }
}

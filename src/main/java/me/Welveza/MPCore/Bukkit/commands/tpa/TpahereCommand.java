/*
 * Follows TpaCommand step for step, but passes true as the third argument to
 * TeleportManager.sendTpaRequest, the same value TpaallCommand uses. A wrong argument count shows
 * the tpahere help text. The checks run in order: player sender, MPCore teleport requests enabled,
 * exactly one argument, target resolved and online, and target not the sender.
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

public class TpahereCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(MPCore.isTpaEnabled()) {
                if(args.length == 1) {
                    Player target = Bukkit.getPlayerExact(args[0]);

                    // getPlayerExact returns null for any name that is not an exact online match,
                    // and that case is reported as not online.
                    if(target == null) {
                        p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "error.player_not_online")));
                    } else {
                        if(target.isOnline()) {
                            // Comparing with equals stops a player from sending the request to
                            // themselves.
                            if(!p.equals(target)) {
                                TeleportManager.sendTpaRequest(p, target, true);
                            } else {
                                p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "tpa.error.cant_request_self")));
                            }
                        } else {
                            p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "error.player_not_online")));
                        }
                    }
                } else {
                    p.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "cmd", "help.tpahere")));
                }
            }
        }
        return true;
    }
}

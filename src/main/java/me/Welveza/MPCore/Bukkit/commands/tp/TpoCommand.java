/*
 * Administrator version of /tp with the same one- and two-name forms and the same error messages.
 * It never reads PlayerSettings, so players who turned teleporting off are still moved. With one
 * name the sender goes to that player, and with two names the first player is sent to the second.
 * While MPCore.isTpEnabled is off it returns silently.
 */
package me.Welveza.MPCore.Bukkit.commands.tp;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.teleport.Teleporter;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpoCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(MPCore.isTpEnabled()){
                // Requires Administrator, a higher rank than the Helper needed by /tp, because no
                // player's teleport flag is checked here.
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Administrator)){
                    if(args.length == 2) {
                        Player target1   = Bukkit.getPlayerExact(args[0]);
                        Player target2   = Bukkit.getPlayerExact(args[1]);
                        if(target1 != null) {
                            if(target1.isOnline()) {
                                if (target2 != null) {
                                    if (target2.isOnline()) {
                                        // As in /tp, only the destination is compared with the
                                        // sender. "/tpo Me Alex" typed by Me sends Me to Alex,
                                        // while "/tpo Alex Me" is refused with
                                        // cant_tp_target_self.
                                        if(!player.equals(target2)){
                                            // target1 moves to target2's location as read now,
                                            // with no check of either player's settings.
                                            Teleporter.Teleport(target1, target2.getLocation(), target2.getName());
                                        }else{
                                            player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.cant_tp_target_self")));
                                        }
                                    }else{
                                        // A null lookup and an offline player give the same reply,
                                        // for either name.
                                        player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.target_not_online")));
                                    }
                                }else{
                                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.target_not_online")));
                                }
                            }else{
                                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                            }
                        }else{
                            player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                        }
                    }else if(args.length == 1){
                        Player target1   = Bukkit.getPlayerExact(args[0]);
                        if(target1 != null) {
                            if(target1.isOnline()) {
                                // Naming yourself is the only case refused here apart from an
                                // unknown or offline name.
                                if(!player.equals(target1)){
                                    Teleporter.Teleport(player, target1.getLocation(), target1.getName());
                                }else{
                                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.cant_tp_self")));
                                }
                            }else{
                                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                            }
                        }else{
                            player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                        }
                    }else{
                        // Any other argument count, including none, shows the /tpo help.
                        player.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "help.tpo")));
                    }

                }else{
                    // Ranks below Administrator reach this message.
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }

}

/*
 * Handles /tphere for Moderator rank and above: the named online player is brought to the sender's
 * current location through Teleporter.Teleport. It takes exactly one name, and any other count
 * shows the translated help text. Naming yourself, an unknown or offline name, or a target whose
 * PlayerSettings teleport flag is off each sends its own error. Nothing happens at all while
 * MPCore.isTpEnabled is off.
 */
package me.Welveza.MPCore.Bukkit.commands.tp;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.teleport.Teleporter;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.player.PlayerSettings;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TphereCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(MPCore.isTpEnabled()){
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Moderator)){
                    if(args.length == 1) {
                        Player target  = Bukkit.getPlayerExact(args[0]);
                        if(target != null) {
                            if(target.isOnline()) {
                                if(!player.equals(target)){
                                    PlayerSettings targetSettings = new PlayerSettings(target);
                                    // The target is the one being moved, so its flag decides. The
                                    // refusal reuses the this_teleporting_disabled key that
                                    // TpCommand uses for its moved player.
                                    if(targetSettings.getTPEnabled()){
                                        // The destination is the sender's location when the
                                        // command runs, and the sender's name goes to Teleporter.
                                        Teleporter.Teleport(target, player.getLocation(), player.getName());
                                    }else{
                                        player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.this_teleporting_disabled")));
                                    }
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
                        // Zero names or more than one name show the /tphere help.
                        player.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "help.tphere")));
                    }

                }else{
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }


}

/*
 * Moderator version of /tphere: it brings one named online player to the sender's location without
 * reading that player's PlayerSettings teleport flag. Exactly one name is accepted, and any other
 * count shows the help text. Naming yourself or an unknown or offline name gets a translated
 * error, and while MPCore.isTpEnabled is off the command does nothing.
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

public class TpohereCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(MPCore.isTpEnabled()){
                // This is the same rank as /tphere, so a moderator can choose between the command
                // that honours the target's flag and this one that skips it.
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Moderator)){
                    if(args.length == 1) {
                        Player target1   = Bukkit.getPlayerExact(args[0]);
                        if(target1 != null) {
                            if(target1.isOnline()) {
                                if(!player.equals(target1)){
                                    // The target lands on the sender's location as read at this
                                    // moment, and the sender's name is passed to Teleporter.
                                    Teleporter.Teleport(target1, player.getLocation(), player.getName());
                                }else{
                                    // Naming yourself is refused before any teleport happens.
                                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.cant_tp_self")));
                                }
                            }else{
                                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                            }
                        }else{
                            player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "error.player_not_online")));
                        }
                    }else{
                        // Zero names or more than one name show the /tpohere help.
                        player.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "help.tpohere")));
                    }

                }else{
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }

}

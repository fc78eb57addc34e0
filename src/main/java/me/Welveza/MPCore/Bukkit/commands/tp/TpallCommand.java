/*
 * Lets Administrator rank and above pull every other online player to their own location through
 * Teleporter.Teleport. Unlike the single-target commands, it takes no arguments, reads no
 * PlayerSettings flags and sends no message on success. It still does nothing while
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

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpallCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(MPCore.isTpEnabled()){
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Administrator)){

                    // The sender's location is read anew on each pass, and the sender is skipped
                    // so they are not teleported onto themselves.
                    for (Player other : Bukkit.getOnlinePlayers()) {
                        if(!player.equals(other)){
                            Teleporter.Teleport(other, player.getLocation(), player.getName());
                        }
                    }
                }else{
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }

}

/*
 * Handles the plugin's main command for in-game staff. Lead developers and above can clear the
 * translation cache or build the test lobby scoreboard, and any staff rank can reload the armor
 * stands or the plugin config. Players whose rank is not staff get a translated no-permission
 * message, and console senders get nothing. It always returns true, so Bukkit never prints the
 * command's usage text.
 */
package me.Welveza.MPCore.Bukkit.commands;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.Test.Test;
import me.Welveza.MPCore.Bukkit.armorstands.ArmorStands;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            PermAPI.Rank rank = PermAPI.getRank(player);
            // Two gates: being staff at all decides between acting and the no-permission message,
            // and the Lead_Developer check below only narrows which subcommands run.
            if(PermAPI.isRankStaff(rank)){
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Lead_Developer)){
                    // An unknown or missing subcommand falls through every branch with no reply.
                    if (args.length > 0) {
                        if(args[0].equalsIgnoreCase("cleartranslationcache")) {
                            LanguageAPI.clearTranslationCache();
                            player.sendMessage(C.main(false, ChatTag.mp, ChatType.info.getColor() + "Translation cache cleared!"));
                        }
                        if(args[0].equalsIgnoreCase("test")){
                           Test.createLobbyScoreBoard();
                        }
                    }
                }
                // This block sits outside the Lead_Developer check, so any staff rank can reload.
                // For example, "reload armorstands" reloads the stands, while "reload foo" or a
                // bare "reload" does nothing.
                if(args.length >= 2){
                    if(args[0].equalsIgnoreCase("reload")){
                        if(args[1].equalsIgnoreCase("armorstands")){
                            ArmorStands.reload();
                            player.sendMessage(C.main(false, ChatTag.mp, ChatType.info.getColor() + "Reloaded armorstands."));
                        }else if(args[1].equalsIgnoreCase("config")){
                            MPCore.getInstance().reloadConfig();
                            player.sendMessage(C.main(false, ChatTag.mp, ChatType.info.getColor() + "Reloaded config."));
                        }
                    }
                }
            }else{
                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
            }
        }
        return true;
    }
}

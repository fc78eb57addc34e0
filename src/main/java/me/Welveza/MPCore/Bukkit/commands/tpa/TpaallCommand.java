/*
 * Lets a player ranked Administrator or higher send a teleport request to every other online
 * player at once. It calls TeleportManager.sendTpaRequest once per player with true as the third
 * argument, the same value TpahereCommand passes.
 */
package me.Welveza.MPCore.Bukkit.commands.tpa;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.teleport.TeleportManager;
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

public class TpaallCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(MPCore.isTpaEnabled()) {
                // Lower ranks get the global no-permission message and return early, so no request
                // goes to anyone.
                if(!PermAPI.isRankOrHigher(p, PermAPI.Rank.Administrator)) {
                    p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.noperm_command")));
                    return true;
                }

                for(Player others : Bukkit.getOnlinePlayers()) {
                    // Skipping the sender keeps a player from requesting themselves; with nobody
                    // else online the loop sends nothing and no reply is given.
                    if(!p.equals(others)) {
                        TeleportManager.sendTpaRequest(p, others, true);
                    }
                }
            }
        }
        return true;
    }
}

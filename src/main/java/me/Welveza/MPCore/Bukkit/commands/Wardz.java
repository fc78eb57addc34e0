/*
 * Console-only command: with no arguments it logs a credit line through CLogger, and with "give"
 * as the first argument it does nothing. Player senders and any other argument are silently
 * ignored, and it always returns true.
 */
package me.Welveza.MPCore.Bukkit.commands;

import me.Welveza.MPCore.Global.util.CLogger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class Wardz implements CommandExecutor {

    //Command for console usages


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof ConsoleCommandSender){
            if(args.length > 0){
                if(args[0].equalsIgnoreCase("give")){
                }
            }else{
                CLogger.info("Wardz system made by Sam Example");
            }
        }
        return true;
    }

}

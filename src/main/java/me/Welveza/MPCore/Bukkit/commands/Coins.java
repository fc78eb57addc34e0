package me.Welveza.MPCore.Bukkit.commands;

import me.Welveza.MPCore.Global.util.CLogger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Console-only executor. Other senders get no reply and the command still reports success.
 */
public class Coins implements CommandExecutor {

    //Command for console usages


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try{
            if(sender instanceof ConsoleCommandSender){
                if(args.length > 0){
                    if(args[0].equalsIgnoreCase("give")){
                        Player target = Bukkit.getPlayer(args[1]);
                        // getPlayer also matches a partial name; a player who is not online is looked
                        // up by the exact name. A missing argument or a non-numeric amount in args[2]
                        // jumps to the catch below.
                        me.Welveza.MPCore.Global.api.Coins.add((target != null ? target : Bukkit.getOfflinePlayer(args[1])).getUniqueId(), Integer.parseInt(args[2]));
                    }
                }else{
                    CLogger.info("Wardz system made by Sam Example");
                }
            }
            return true;
        }catch (NumberFormatException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // Only a missing argument or a non-numeric amount gets here. Returning false makes Bukkit
        // show the command's usage text.
        return false;
    }

}

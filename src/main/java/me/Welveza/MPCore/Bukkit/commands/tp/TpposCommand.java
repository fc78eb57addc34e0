package me.Welveza.MPCore.Bukkit.commands.tp;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.teleport.Teleporter;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Staff teleport to coordinates, /tppos <x> <y> <z>, and needs Helper or higher like tp. The
 * sender stays in their own world and keeps the direction they are looking in. Only the sender
 * moves, so no player's teleport setting is checked.
 */
public class TpposCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            // When teleporting is disabled server-wide, the command stays silent, even for staff.
            if(MPCore.isTpEnabled()){
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Helper)){
                    Double x = args.length == 3 ? parseCoordinate(args[0]) : null;
                    Double y = args.length == 3 ? parseCoordinate(args[1]) : null;
                    Double z = args.length == 3 ? parseCoordinate(args[2]) : null;
                    if(x != null && y != null && z != null){
                        Location current = player.getLocation();
                        Location to = new Location(player.getWorld(), x, y, z, current.getYaw(), current.getPitch());
                        // No label, so the sender gets the plain "teleported to location" message.
                        Teleporter.Teleport(player, to, null);
                    }else{
                        // Any argument count other than three, or a coordinate that is not a
                        // finite number, shows the usage help.
                        player.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "help.tppos")));
                    }

                }else{
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }

    /**
     * Returns null for text that is not a number, and for NaN and the infinities.
     */
    private static Double parseCoordinate(String s){
        try{
            double d = Double.parseDouble(s);
            if(Double.isNaN(d) || Double.isInfinite(d)){
                return null;
            }
            return d;
        }catch(NumberFormatException e){
            return null;
        }
    }

}

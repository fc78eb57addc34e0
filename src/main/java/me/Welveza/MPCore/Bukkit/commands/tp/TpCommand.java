/*
 * Handles /tp for Helper rank and above in two forms. With one name the sender goes to that
 * player, and with two names the first player is sent to the second. Each check on the way to
 * Teleporter.Teleport has its own translated error, and a wrong argument count shows the help
 * text. Both the server-wide switch in MPCore.isTpEnabled and the teleport flag in each named
 * player's PlayerSettings must be on. The sender's own flag is never read.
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

public class TpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            // When the server-wide switch is off, the command returns without any message.
            if(MPCore.isTpEnabled()){
                if(PermAPI.isRankOrHigher(player, PermAPI.Rank.Helper)){
                    // Two-name form: args[0] is the player who moves and args[1] is the
                    // destination player.
                    if(args.length == 2) {
                        // getPlayerExact matches the whole name only, so a partial name gives null
                        // and the "not online" error below.
                        Player target1   = Bukkit.getPlayerExact(args[0]);
                        Player target2   = Bukkit.getPlayerExact(args[1]);
                        if(target1 != null) {
                            if(target1.isOnline()) {
                                if (target2 != null) {
                                    if (target2.isOnline()) {
                                        // Only the destination is compared with the sender. "/tp
                                        // Alex Me" typed by Me is refused, while "/tp Me Alex"
                                        // passes and sends the sender to Alex.
                                        if(!player.equals(target2)){
                                            // A fresh PlayerSettings is built from each player on
                                            // every call rather than kept between commands.
                                            PlayerSettings target1Settings = new PlayerSettings(target1);
                                            PlayerSettings target2Settings = new PlayerSettings(target2);
                                            // The moved player's flag is checked first, so when
                                            // both flags are off the reply is
                                            // this_teleporting_disabled, not the target message.
                                            if(target1Settings.getTPEnabled()){
                                                if(target2Settings.getTPEnabled()){
                                                    // target1 moves to target2's location as read at
                                                    // this moment, and target2's name is passed along to
                                                    // Teleporter.
                                                    Teleporter.Teleport(target1, target2.getLocation(), target2.getName());
                                                }else{
                                                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.target_teleporting_disabled")));
                                                }
                                            }else{
                                                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.this_teleporting_disabled")));
                                            }
                                        }else{
                                            player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.cant_tp_target_self")));
                                        }
                                    }else{
                                        // A null lookup and an offline player give the same
                                        // target_not_online reply; the same holds for the first
                                        // name with player_not_online.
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
                                if(!player.equals(target1)){
                                    PlayerSettings target1Settings = new PlayerSettings(target1);
                                    // Only the destination player's flag is read here, since the
                                    // sender is the one being moved.
                                    if(target1Settings.getTPEnabled()){
                                        Teleporter.Teleport(player, target1.getLocation(), target1.getName());
                                    }else{
                                        player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "tp.error.target_teleporting_disabled")));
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
                        player.sendMessage(C.main(false, ChatTag.tp, ChatType.info.getColor()+ LanguageAPI.getTranslation(player, "MPC", "cmd", "help.tp")));
                    }

                }else{
                    // Ranks below Helper reach this message.
                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor()+ LanguageAPI.getTranslation(player, "global", "error.noperm_command")));
                }
            }
        }
        return true;
    }

}

/*
 * Opens the vote-redeem menu only for a player whose stored vote_rewards count is above zero. It
 * reads that count from the player table by UUID and hands the prepared statement to
 * MySQLConnection.doQuery. The decision is made inside the callback that runs before the
 * connection is closed, which is why the ResultSet is read only there. A missing row and a zero
 * count send the same translated "no rewards" error, and console senders are ignored.
 */
package me.Welveza.MPCore.Bukkit.commands;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Bukkit.menus.voteRedeem.RedeemMain;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RedeemCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String command, String[] args) {

        if (cs instanceof Player) {
            Player player = (Player) cs;
            //get votes
            try {
                MySQLConnection mySQLConnection = new MySQLConnection();
                // The table name comes from the Tables constant, while the player's UUID is bound
                // as a parameter.
                PreparedStatement statement = mySQLConnection.open().prepareStatement("SELECT vote_rewards FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
                statement.setString(1, player.getUniqueId().toString());
                mySQLConnection.doQuery(statement, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
                    @Override
                    public void executeBeforeClose(ResultSet res) {
                        try {
                            // No row means the player was never stored, and that case is answered
                            // exactly like a zero count.
                            if (res.next()) {
                                // Only a positive count opens the menu, so a negative stored value
                                // is refused like zero.
                                if (res.getInt("vote_rewards") > 0) {
                                    RedeemMain.Inv(player);
                                } else {
                                    player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "MPC", "cmd", "redeem.error.no_rewards")));
                                }
                            } else {
                                player.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "MPC", "cmd", "redeem.error.no_rewards")));
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

}

/*
 * Records Votifier votes against the player table by username. The vote's username selects the
 * player's vote_rewards count. When a row matches, the count is raised by one on a second
 * connection. The vote is then logged under the player's UUID, and the player is sent a translated
 * message if they are online on this proxy. Usernames with no row are ignored silently, and SQL
 * errors are only printed.
 */
package me.Welveza.MPCore.Bungee.vote;

import com.vexsoftware.votifier.bungee.events.VotifierEvent;
import com.vexsoftware.votifier.model.Vote;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Welveza.MPCore.Bungee.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PlayerAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.Logger;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class VoteListener implements Listener {

	@EventHandler
	public void onVote(VotifierEvent e) {
		final Vote vote = e.getVote();
		try {
			MySQLConnection con = new MySQLConnection();
			PreparedStatement ps = con.open().prepareStatement("SELECT vote_rewards FROM " + Tables.MPC_Player + " WHERE username = ?;");
			ps.setString(1, vote.getUsername());
			// The callback receives the lookup's ResultSet and reads at most its first row. The
			// update runs inside it on a separate connection, con2.
			con.doQuery(ps, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public final void executeBeforeClose(ResultSet res) {
					try {
						if (res.next()) {
							MySQLConnection con2 = new MySQLConnection();
							PreparedStatement ps2 = con2.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET vote_rewards = ? WHERE username = ?;");
							// The new count is the stored value plus one, so 4 becomes 5. The
							// username in the WHERE clause decides which rows change.
							ps2.setInt(1, res.getInt("vote_rewards") + 1);
							ps2.setString(2, vote.getUsername());
							con2.doUpdate(ps2);
							// The vote is logged only after the increment has been sent. The UUID
							// string for the name must parse, or UUID.fromString throws.
							Logger.Log_Vote(UUID.fromString(PlayerAPI.getPlayerUUID(vote.getUsername())), vote.getServiceName(), vote.getUsername(), vote.getAddress());
							// Player notification
							ProxiedPlayer player = MPCore.getInstance().getProxy().getPlayer(vote.getUsername());
							// getPlayer returns null for a name not on the proxy, so an offline
							// voter still gets the point but no message.
							if (player != null && player.isConnected())
								player.sendMessage(TextComponent.fromLegacyText(C.main(true, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "votelistener", "info.got_reward_point") + ": &e" + vote.getServiceName())));
						}
					} catch (SQLException exception) {
						exception.printStackTrace();
					}
				}
			});
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

}

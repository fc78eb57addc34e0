/*
 * Grants random vote rewards to a player and fills the reward menu's border. redeemReward picks a
 * reward by chaining chance rolls for the chosen RewardType and messages the player in their
 * language. It credits the reward through Coins, Blends or PermAPI, or by read-then-update SQL on
 * the kingdom tables, and then calls decrementVoteRewards to take one stored vote reward from the
 * player's row. The Kingdom path first needs getKingdomId to return a positive id. fillMenu is
 * independent and only places panes.
 */
package me.Welveza.MPCore.Bukkit.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Global.api.Blends;
import me.Welveza.MPCore.Global.api.Coins;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;
import me.Welveza.MPCore.Global.util.Randoms;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class VoteRedeemUtils {

	/**
	 * Sets panes on slots 0-9 and 17-26, leaving slots 10-16 empty, so the inventory needs at
	 * least 27 slots. The third argument is 4 for slots 3-5 and 20-24 and 1 everywhere else, which
	 * gives the top and bottom rows a separate middle band.
	 */
	public static void fillMenu(Inventory inv) {
		inv.setItem(0, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(1, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(2, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(3, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(4, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(5, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(6, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(7, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(8, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(9, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(17, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(18, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(19, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(20, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(21, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(22, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(23, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(24, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 4, " "));
		inv.setItem(25, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
		inv.setItem(26, CreateItem.Create(Material.STAINED_GLASS_PANE, 1, 1, " "));
	}
	
	/**
	 * Selects which reward table redeemReward rolls on: Lobbys credits coins, blends or a rank,
	 * and Kingdom credits values in the MPK tables.
	 */
	public static enum RewardType {
		Lobbys,
		Kingdom;
	}
	
	/**
	 * Each branch is rolled only after the branches above it have failed their rolls, so a lower
	 * branch is reached less often than its own percentage. When every roll misses, the method
	 * calls itself again with the same type, so a call grants one reward unless the player has no
	 * kingdom.
	 */
	public static void redeemReward(final Player p, RewardType rewardType) {
		switch (rewardType) {
		
		case Lobbys:
			
			// 80%
			if (Randoms.isChance(80.0F)) {
				
				int money = Randoms.getRandomCount(25, 300);
				p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Lobby")));
				p.sendMessage(C.TAC("&7- " + LanguageAPI.getTranslation(p, "global", "coins") + ": &e" + money));
				Coins.add(p.getUniqueId(), money);
				
				decrementVoteRewards(p);
			}
			
			// 15%
			else if (Randoms.isChance(15.0F)) {
				
				int blends = Randoms.getRandomCount(1, 3);
				p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Lobby")));
				p.sendMessage(C.TAC("&7- " + LanguageAPI.getTranslation(p, "global", "blends") + ": &e" + blends));
				Blends.add(p.getUniqueId(), blends);
				
				decrementVoteRewards(p);
			}
			
			// 5%
			else if (Randoms.isChance(5.0F)) {
				
				// 1%
				if (Randoms.isChance(1.0F)) {
					
					// The rank needs both the 5% roll and the nested 1% roll. If the inner roll
					// fails, the whole Lobby sequence restarts from the 80% roll instead of
					// falling back to another reward.
					p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Lobby")));
					p.sendMessage(C.TAC("&7- " + LanguageAPI.getTranslation(p, "global", "rank") + ": &2Enchanter"));
					PermAPI.setRank(p.getUniqueId(), PermAPI.Rank.Enchanter, false);
					
					decrementVoteRewards(p);
				}
				else {
					redeemReward(p, RewardType.Lobbys);
					}
				}
			else {
				redeemReward(p, RewardType.Lobbys);
				}
			break;
			
		case Kingdom:
			
			// getKingdomId returns -1 both when the player has no MPK_Player row and on an SQL
			// error. Either case, like a stored id of 0, sends the not-in-kingdom error and takes
			// no vote reward.
			if (getKingdomId(p) > 0) {
				
				// As in the Lobby case, only a winning roll takes a vote reward; a miss re-enters
				// this case and rolls again.
				// 20%
				if (Randoms.isChance(20.0F)) {
					
					final int points = Randoms.getRandomCount(50, 500);
					p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Kingdom")));
					p.sendMessage(C.TAC("&7- ResoursePoints: &e" + points));
					// The message is sent and the vote reward is taken before the database write,
					// so if the update below throws, the exception is only printed and the points
					// are not added.
					decrementVoteRewards(p);
					
					// The id is queried again here rather than reused from the check above.
					int id = getKingdomId(p);
					
					try {
						MySQLConnection conn = new MySQLConnection();
						PreparedStatement ps = conn.open().prepareStatement("SELECT points FROM MPK_Kingdom WHERE id = ?;");
						ps.setInt(1, id);
						
						ResultSet res = ps.executeQuery();
						// The current points are read, and the sum is written back through a
						// second connection opened while the first is still open. If the kingdom
						// row is missing, nothing is written. Example: a stored 1000 plus a roll
						// of 120 writes 1120.
						if (res.next()) {
							int n = res.getInt("points");
							n = n + points;
							
							MySQLConnection updateConn = new MySQLConnection();
							PreparedStatement updatePs = updateConn.open().prepareStatement("UPDATE MPK_Kingdom SET points = ? WHERE id = ?;");
							updatePs.setInt(1, n);
							updatePs.setInt(2, id);
							updatePs.executeUpdate();
							updatePs.close();
							updateConn.close();
						}
						
						res.close();
						ps.close();
						conn.close();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				 
				// 70% 
				else if (Randoms.isChance(70.0F)) {
					
					final int money = Randoms.getRandomCount(100, 2500);
					p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Kingdom")));
					p.sendMessage(C.TAC("&7- Money: &e" + money));
					decrementVoteRewards(p);
					
					try {
						MySQLConnection conn = new MySQLConnection();
						PreparedStatement ps = conn.open().prepareStatement("SELECT money FROM MPK_Player WHERE uuid = ?;");
						ps.setString(1, p.getUniqueId().toString());
						
						ResultSet res = ps.executeQuery();
						// Same read-then-write pattern keyed by the player's UUID. If the player
						// has no MPK_Player row, no money is credited, although the vote reward
						// was already taken.
						if (res.next()) {
							
							int n = res.getInt("money");
							n = n + money;
							
							MySQLConnection updateConn = new MySQLConnection();
							PreparedStatement updatePs = updateConn.open().prepareStatement("UPDATE MPK_Player SET money = ? WHERE uuid = ?;");
							updatePs.setInt(1, n);
							updatePs.setString(2, p.getUniqueId().toString());
							updatePs.executeUpdate();
							updatePs.close();
							updateConn.close();
						}
						
						res.close();
						ps.close();
						conn.close();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				} 
				
				// 10%
				else if (Randoms.isChance(10.0F)) {
					
					final int kingdomExp = Randoms.getRandomCount(10, 250);
					p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "info.received").replace("{servername}", "Kingdom")));
					p.sendMessage(C.TAC("&7- Kingdom EXP: &e" + kingdomExp));
					decrementVoteRewards(p);
					
					int id = getKingdomId(p);
					
					try {
						MySQLConnection conn = new MySQLConnection();
						PreparedStatement ps = conn.open().prepareStatement("SELECT exp FROM MPK_Kingdom WHERE id = ?;");
						ps.setInt(1, id);
						
						ResultSet res = ps.executeQuery();
						// Kingdom exp follows the same read, add and write steps as the points
						// branch. For example, a stored 40 exp plus a roll of 10 writes 50.
						if (res.next()) {
							int n = res.getInt("exp");
							n = n + kingdomExp;
							
							MySQLConnection updateConn = new MySQLConnection();
							PreparedStatement updatePs = updateConn.open().prepareStatement("UPDATE MPK_Kingdom SET exp = ? WHERE id = ?;");
							updatePs.setInt(1, n);
							updatePs.setInt(2, id);
							updatePs.executeUpdate();
							updatePs.close();
							updateConn.close();
						}
						
						res.close();
						ps.close();
						conn.close();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				else {
					redeemReward(p, RewardType.Kingdom);
					}
				}
			else {
				p.sendMessage(C.main(false, ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "redeem", "error.not_in_kingdom")));
			}
			break;
		}
	}
	
	/**
	 * Takes one from the player's vote_rewards. The table name comes from Tables.MPC_Player and is
	 * concatenated into the SQL, while the UUID string is bound as a parameter. The select result
	 * is handled inside the doQuery callback, and the update runs on a fresh connection through
	 * doUpdate.
	 */
	private static void decrementVoteRewards(final Player p) {
		
		try {
			MySQLConnection conn = new MySQLConnection();
			PreparedStatement ps = conn.open().prepareStatement("SELECT vote_rewards FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
			ps.setString(1, p.getUniqueId().toString());
			conn.doQuery(ps, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
				
				@Override
				public void executeBeforeClose(ResultSet res) {
					
					try {
						if (res.next()) {
							
							int i = res.getInt("vote_rewards");
							// There is no lower bound, so a stored 0 becomes -1. A missing row
							// leaves everything unchanged.
							i--;
							
							MySQLConnection connection = new MySQLConnection();
							PreparedStatement preparedStatement = connection.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET vote_rewards = ? WHERE uuid = ?;");
							preparedStatement.setInt(1, i);
							preparedStatement.setString(2, p.getUniqueId().toString());
							connection.doUpdate(preparedStatement);
						}
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns kingdom_id from MPK_Player, or -1 when no row exists or an SQLException is thrown.
	 * Callers count only values above 0 as membership.
	 */
	private static int getKingdomId(Player p) {
		int id = -1;
		
		try {
			MySQLConnection c = new MySQLConnection();
			PreparedStatement ps = c.open().prepareStatement("SELECT kingdom_id FROM MPK_Player WHERE uuid = ?;");
			ps.setString(1, p.getUniqueId().toString());
			ResultSet res = ps.executeQuery();
			if (res.next()) {
				id = res.getInt("kingdom_id");
			}
			
			res.close();
			ps.close();
			c.close();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			return -1;
		}
		
		return id;
	}
}

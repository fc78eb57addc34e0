/*
 * Builds a floating statistics display for each player at one configured location, shown only to
 * that player, using the HolographicDisplays API. enable() reads the location, starts a repeating
 * refresh and creates displays for players already online. Join events add a display; quit, kick
 * and disable() remove it. Two static maps hold the shared state: one links each player to a
 * hologram, and the other links that hologram to its updatable text lines by line type.
 * loadStatistics() fills coins, blends and rewards from the player's database row, and the rank
 * from the player's prefix. Nothing is shown until enable() has set the location.
 */
package me.Welveza.MPCore.Bukkit.lobbies;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import com.mysql.jdbc.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Holograms implements Listener {

	/**
	 * Stays null until enable() finds the config key; while null, no hologram is made.
	 */
	private static Location               statisticsLocation = null;
	/**
	 * One hologram per player, from join until quit, kick or disable(); the refresh timer only
	 * reaches players with an entry here.
	 */
	private static Map<Player, Hologram>  playerHolograms = new HashMap<>();
	/**
	 * Keyed by hologram, not by player, so a scheduled task can test whether its hologram has been
	 * removed.
	 */
	static HashMap<Hologram, HashMap<HologramLineType, TextLine>> hologramLines = new HashMap<>();
	
	/**
	 * Check if HolographicDisplays is installed and enabled
	 */
	private static boolean isHologramsEnabled(){
		// Both checks must pass: the plugin must be installed and also enabled.
		if(MPCore.getPluginManager().getPlugin("HolographicDisplays") == null) return false;
		if(!Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) return false;
		return true;
	}
	
	/**
	 * Create the holograms and initialize properly
	 */
	public static void enable(){
		
		if(MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.holograms.PlayerStatisticsLocation")){
			// Expects "x;y;z;world". For example, "10.5;64;-3;lobby" gives x 10.5, y 64 and z -3
			// in world "lobby". With fewer than four parts this throws
			// ArrayIndexOutOfBoundsException, and a coordinate that is not a number throws
			// NumberFormatException.
			String[] st = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.holograms.PlayerStatisticsLocation").split(";");
			statisticsLocation = new Location(Bukkit.getWorld(st[3]), Double.parseDouble(st[0]), Double.parseDouble(st[1]), Double.parseDouble(st[2]));
		}
		
		// Runs first after 600 ticks and then every 600 ticks, which is 30 seconds at the normal
		// 20 ticks per second.
		new BukkitRunnable(){

			@Override
			public void run() {
				
				for(Player pl : Bukkit.getOnlinePlayers()){
					refreshHologram(pl);
				}
				
			}
			
		}.runTaskTimer(MPCore.getInstance(), 600L, 600L);
		
		// Covers players who were already online when enable() ran; later players get their
		// display from onJoin.
		for(Player pl : Bukkit.getOnlinePlayers()){
			
			addPlayerHologram(pl);
			
		}
		
		
	}
	
	/**
	 * Remove all the relevant holograms
	 */
	public static void disable(){
		
		for(Player pl : Bukkit.getOnlinePlayers()){
			removePlayerHologram(pl);
		}
		
	}
	
	/**
	 * Add a hologram for a specific player
	 */
	private static void addPlayerHologram(Player pl){
		if(isHologramsEnabled() == false) return;
		if(statisticsLocation == null) return;
		
		// Create hologram visible only to this player
		Hologram hologram = HologramsAPI.createHologram(MPCore.getInstance(), statisticsLocation);
		// The display is shown to this player and hidden by default, so no other player sees it.
		hologram.getVisibilityManager().showTo(pl);
		hologram.getVisibilityManager().setVisibleByDefault(false);
		
		hologram.appendTextLine(C.TAC("&6&l" + pl.getName() + "'s"));
		
		hologram.appendTextLine(C.TAC("&7&l" + LanguageAPI.getTranslation(pl, "global", "statistics")));
		hologram.appendTextLine(""); // Empty line for spacing
		
		// Registered before the lines are built, because loadStatistics() looks the hologram up
		// through this map.
		playerHolograms.put(pl, hologram);
		
		// Six blank lines follow the three header lines, and their TextLine handles are kept so
		// that each refresh rewrites text in place instead of rebuilding the hologram.
		HashMap<HologramLineType, TextLine> lines = new HashMap<>();
		
		lines.put(HologramLineType.COINS,   hologram.appendTextLine(""));
		lines.put(HologramLineType.BLENDS,  hologram.appendTextLine(""));
		lines.put(HologramLineType.REWARDS, hologram.appendTextLine(""));
		lines.put(HologramLineType.RANK,    hologram.appendTextLine(""));
		lines.put(HologramLineType.KILLS,   hologram.appendTextLine(""));
		lines.put(HologramLineType.DEATHS,  hologram.appendTextLine(""));
		
		hologramLines.put(hologram, lines);
		
		// Fills the blank lines at once, so the player does not wait up to 30 seconds for the
		// first timer run.
		loadStatistics(pl);
	}
	
	/**
	 * Load the statistics for the hologram
	 */
	private static void loadStatistics(Player pl){
		if(isHologramsEnabled() == false) return;
		// Returns when the player has no display, for example when no location is configured, so
		// refreshes for such players do nothing.
		if(playerHolograms.containsKey(pl) == false) return;
		Hologram hologram = playerHolograms.get(pl);
		
		if(hologramLines.containsKey(hologram) == false) return;
		
		// Runs on the main server thread in the next tick, as the hologram lines and both maps are
		// only touched there. A player who left meanwhile has no lines any more.
		Bukkit.getScheduler().runTask(MPCore.getInstance(), new Runnable(){

			@Override
			public void run() {
				if(hologramLines.containsKey(hologram) == false) return;
				
				try {
					
					PreparedStatement ps;
					
					MySQLConnection connection = new MySQLConnection();
											
					// The UUID is bound as a parameter; the table name comes from Tables.
					ps = connection.open().prepareStatement("SELECT coins,blends,vote_rewards FROM "+Tables.MPC_Player+" WHERE uuid = ?;");
					ps.setString(1, pl.getUniqueId().toString());
					
					// Only the first row is read. If the player has no row, the three lines keep
					// their earlier text, which is blank on the first load.
					connection.doQuery(ps, new MySQLConnection.MySQLConnectionBeforeCloseCallback(){

						@Override
						public void executeBeforeClose(ResultSet res) {
							
							try {
								
								if(res.next()){
									
									hologramLines.get(hologram).get(HologramLineType.COINS).setText(
											C.TAC("&e&l" + LanguageAPI.getTranslation(pl, "global", "coins") + ": &7" + res.getInt("coins")));
									
									hologramLines.get(hologram).get(HologramLineType.BLENDS).setText(
											C.TAC("&e&l" + LanguageAPI.getTranslation(pl, "global", "blends") + ": &7" + res.getInt("blends")));
									
									hologramLines.get(hologram).get(HologramLineType.REWARDS).setText(
											C.TAC("&e&l" + LanguageAPI.getTranslation(pl, "global", "rewards") + ": &7" + res.getInt("vote_rewards")));
									
								}
								
							} catch (SQLException e) {
							
								e.printStackTrace();
							
							}
							
						}
						
					});
					
					
				} catch (SQLException e) {
					
					e.printStackTrace();
					
				}
				
				// This sits outside the try, so the rank line is still set when the query throws.
				// An empty or whitespace-only prefix falls back to the translated "norank" text.
				String rank = PermAPI.getPrefix(pl);
				if(StringUtils.isEmptyOrWhitespaceOnly(rank)) rank = LanguageAPI.getTranslation(pl, "MPC", "scoreboard", "norank");
				
				hologramLines.get(hologram).get(HologramLineType.RANK).setText(
						C.TAC("&e&l" + LanguageAPI.getTranslation(pl, "global", "rank") + ": &7" + rank));
			}
			
		});
		
	}
	
	/**
	 * Remove a player hologram
	 */
	private static void removePlayerHologram(Player pl){
		
		// The lines entry is removed first, while the hologram can still be looked up by player.
		// Once the entry is gone, a statistics task that is still pending returns at its check
		// instead of writing to a deleted hologram.
		if(playerHolograms.containsKey(pl)){
			hologramLines.remove(playerHolograms.get(pl));
			playerHolograms.get(pl).delete();
			playerHolograms.remove(pl);
		}
		
	}
	
	/**
	 * On player join
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player pl = e.getPlayer();
		
		addPlayerHologram(pl);
	}
	
	/**
	 * On player quit
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player pl = e.getPlayer();
		
		removePlayerHologram(pl);
	}
	
	/**
	 * On player kick
	 */
	@EventHandler
	public void onKick(PlayerKickEvent e){
		Player pl = e.getPlayer();
		
		removePlayerHologram(pl);
	}
	
	/**
	 * Package-private entry point used by the repeating timer in enable().
	 */
	static void refreshHologram(Player pl){
		loadStatistics(pl);
	}

	/**
	 * Keys into the per-hologram line map. The constants match the order in which the blank lines
	 * are appended below the header.
	 */
	enum HologramLineType {
		COINS, BLENDS, REWARDS, RANK, KILLS, DEATHS
	}
	
}

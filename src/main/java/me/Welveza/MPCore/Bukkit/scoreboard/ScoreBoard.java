package me.Welveza.MPCore.Bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;

import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * 
 * 
 * ScoreBoard class
 * 
 * This class allows you to easily control PvP scoreboards in MPCore. You can make use
 * of this by adding the following lines to your main class onEnable:
 * 
 *  ```java
 *  new ScoreBoard(this, "my updating objective name", 100, 100, new ScoreBoardCallback() {
 *      @Override
 *      public void onScoreBoardUpdate(Player p, ScoreBoardData data, Scoreboard sb, Objective obj) {
 *          // Your customisation code goes here...
 *      }
 *
 *      @Override
 *      public void onDataUpdate(Player p, ScoreBoardData data) {
 *          // Your data loading code goes here...
 *      }
 *
 *      @Override
 *      public void onFailure(Throwable cause) {
 *          // Implement failure handling
 *      }
 *  }).run();
 *  ```
 *
 * This will register all given events and methods
 *
 */
public class ScoreBoard implements Listener {

	/**
	 * Implemented by the user of this class. onDataUpdate runs on join and on every data tick.
	 * onScoreBoardUpdate runs on every full rebuild and gets a newly registered objective each
	 * time. onFailure gets the cause of the caught exception, which is null when that exception
	 * had none.
	 */
	public interface ScoreBoardCallback {
		public void onScoreBoardUpdate(Player p, ScoreBoardData data, Scoreboard sb, Objective obj);
		public void onDataUpdate(Player p, ScoreBoardData data);
		public void onFailure(Throwable cause);
	}
	
	/**
	 * All state is static, so every ScoreBoard instance shares it, and each constructor overwrites
	 * the settings of any earlier one.
	 */
	private static JavaPlugin plugin = null;
	private static String objectiveName = "mp_dummy";
	private static int updateDelay = 100;
	private static int dataUpdateDelay = 100;
	static ScoreBoardCallback callback = null;
	private static String defaultTitle = C.TAC("&6&lIronGl&f&lade");
	/**
	 * Position in titles. The title task moves it forward every 2 ticks, and a full rebuild also
	 * reads it, so a rebuilt board shows the current frame.
	 */
	static int titleIndex = 0;
	static ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Keyed by Player. An entry exists from join, or from construction, until quit, kick or
	 * disable of this plugin.
	 */
	static HashMap<Player, Scoreboard> scoreboards = new HashMap<Player, Scoreboard>();	
	private static HashMap<Player, HashMap<String,Object>> dataCache = 
			new HashMap<Player, HashMap<String,Object>>();
	
	// Updating players list 
	static ArrayList<Player> updatingPlayers = new ArrayList<Player>();
	
	// Tasks
	private static BukkitTask updateTask = null;
	private static BukkitTask dataTask = null;
	private static BukkitTask titleTask = null;
	

	/**
	 * Creates a new ScoreBoard instance
	 * 
	 * @param plugin Your plugin instance
	 * @param objective_name The tracking objective's name
	 * @param callback The callback instance, see {@code ScoreBoard.ScoreBoardCallback}
	 */
	public ScoreBoard(JavaPlugin plugin, String objective_name,
			ScoreBoardCallback callback) {
		// Uses the current static delays, which are 100 ticks unless an earlier instance changed
		// them.
		this(plugin, objective_name, updateDelay, dataUpdateDelay, callback);
	}
	
	/**
	 * Creates a new ScoreBoard instance
	 * 
	 * @param plugin Your plugin instance
	 * @param objective_name The tracking objective's name
	 * @param update_delay The amount of ticks between each scoreboard update
	 * @param data_delay The amount of ticks between each data update
	 * @param callback The callback instance, see {@code ScoreBoard.ScoreBoardCallback}
	 */
	public ScoreBoard(JavaPlugin plugin, String objective_name, int update_delay,
			int data_delay, ScoreBoardCallback callback) {
		this.plugin = plugin;
		this.objectiveName = objective_name;
		this.updateDelay = update_delay;
		this.dataUpdateDelay = data_delay;
		this.callback = callback;
		
		// Players already online at construction get a board, then their data, then a first
		// render. The order matters: scoreboardUpdate does nothing without a map entry, and
		// loading data first means the first render already has it.
		for (Player p : Bukkit.getOnlinePlayers()) {
			createScoreboard(p);
			updatePlayerData(p);
			scoreboardUpdate(p);
		}
		
		Bukkit.getPluginManager().registerEvents(this, this.plugin);
	}
	
	/**
	 * Updates a single player's scoreboard
	 * 
	 * @param p The given player
	 */
	public void scoreboardUpdate(final Player p) {
		// Guards against rebuilding the same player twice at once. The title task also skips
		// players in this list, so it never renames an objective that is being replaced.
		if(!updatingPlayers.contains(p)) {
			updatingPlayers.add(p);
			
			if(!dataCache.containsKey(p)) dataCache.put(p, new HashMap<String,Object>());
			
			if(scoreboards.containsKey(p)) {
				Scoreboard scoreboard = scoreboards.get(p);
				
				// The old objective must be unregistered first, because Bukkit refuses to register
				// a second objective with the same name.
				if(scoreboard.getObjective(objectiveName) != null)
					scoreboard.getObjective(objectiveName).unregister();

				Objective objective = scoreboard.registerNewObjective(objectiveName, "dummy");

				if(objective != null) {
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
					
					// Falls back to defaultTitle when the index is past the end or the frame is
					// null or empty. The index equals titles.size() for one title tick before it
					// wraps.
					if(titleIndex < titles.size()) {
						if(titles.get(titleIndex) != null) {
							if(!titles.get(titleIndex).isEmpty())
								objective.setDisplayName(C.TAC(titles.get(titleIndex)));
							else
								objective.setDisplayName(C.TAC(defaultTitle));
						} else objective.setDisplayName(C.TAC(defaultTitle));
					} else objective.setDisplayName(C.TAC(defaultTitle));
					
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
					
					// ScoreBoardData wraps the cached map itself, so anything the callback stores
					// ends up in dataCache.
					ScoreBoardData data = new ScoreBoardData(dataCache.get(p));
					
					callback.onScoreBoardUpdate(p, data, scoreboard, objective);
				}
				
				scoreboards.put(p, scoreboard);
				p.setScoreboard(scoreboards.get(p));
			}
			
			// Releases the guard so later title ticks and rebuilds can reach this player again.
			updatingPlayers.remove(p);
		}
	}
	
	/**
	 * Creates an empty cache entry if none exists, lets the callback fill it, then stores the same
	 * map back.
	 */
	static void updatePlayerData(Player p) {
		if(!dataCache.containsKey(p)) dataCache.put(p, new HashMap<String,Object>());
		
		ScoreBoardData data = new ScoreBoardData(dataCache.get(p));

		// Execute callback
		callback.onDataUpdate(p, data);
		
		dataCache.put(p, data.getData());
	}	
	
	/**
	 * Runs the scoreboards and starts the title, data and update tasks
	 */
	public ScoreBoard run() {
		final ScoreBoard board = this;
		
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lI&f&lronGlade");
		titles.add("&6&lIr&f&lonGlade");
		titles.add("&6&lIro&f&lnGlade");
		titles.add("&6&lIron&f&lGlade");
		titles.add("&6&lIronG&f&llade");
		titles.add("&6&lIronGl&f&lade");
		
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		titles.add("&6&lIronGl&f&lade");
		
		titles.add("&6&lIronG&f&llade");
		titles.add("&6&lIron&f&lGlade");
		titles.add("&6&lIro&f&lnGlade");
		titles.add("&6&lIr&f&lonGlade");
		titles.add("&6&lI&f&lronGlade");
		titles.add("&6&lIronGlade");
		titles.add("&f&lIronGlade");
		titles.add("&6&lI&f&lronGlade");
		
		titles.add("&f&lI&6&lr&f&lonGlade");
		titles.add("&f&lIr&6&lo&f&lnGlade");
		titles.add("&f&lIro&6&ln&f&lGlade");
		titles.add("&f&lIron&6&lG&f&llade");
		titles.add("&f&lIronG&6&ll&f&lade");
		titles.add("&f&lIronGl&6&la&f&lde");
		titles.add("&f&lIronGla&6&ld&f&le");
		titles.add("&f&lIronGlad&6&le");
		
		// Start title task
		titleTask = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
			
			// Every 2 ticks after a 20-tick delay, on the server thread like the join and quit
			// handlers, this only renames the sidebar objective of each board instead of
			// rebuilding it.
			public void run() {
				if(titleIndex < titles.size()) {
					if(titles.get(titleIndex) != null && !titles.get(titleIndex).isEmpty()) {
						for(Player p : Bukkit.getOnlinePlayers()) {
							if(!updatingPlayers.contains(p)) {
								try {
									Scoreboard board;
									
									if(scoreboards.containsKey(p)) {
										board = scoreboards.get(p);
										
										if(board != null) {
											Objective obj = board.getObjective(DisplaySlot.SIDEBAR);
											
											if(obj != null && obj.isModifiable()) {
												obj.setDisplayName(C.TAC(titles.get(titleIndex)));
											}
											
											scoreboards.put(p, board);
											p.setScoreboard(scoreboards.get(p));
										}
									}
								} catch(Exception ex) {
									ex.printStackTrace();
									// Receives the cause, not the exception itself.
									callback.onFailure(ex.getCause());
								}
							}
						}
					}
				}
				
				// With 48 frames, the index runs from 0 to 48. At 48 no frame is drawn, and the
				// next tick resets it to 0. One cycle is 49 ticks.
				if(titleIndex < titles.size()) titleIndex++;
				else titleIndex = 0;
			}
			
		}, 20, 2);
		
		// Start data task
		dataTask = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
			
			// Refreshes every online player's data every dataUpdateDelay ticks, starting after 20
			// ticks, on the server thread, as the join handler does.
			public void run() {
				try {
					for(Player p : Bukkit.getOnlinePlayers()) {
						updatePlayerData(p);
					}
				} catch(Exception ex) {
					ex.printStackTrace();
					callback.onFailure(ex.getCause());
				}
			}
			
		}, 20, dataUpdateDelay);
		
		// Start board updating task
		updateTask = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
			
			// Fully rebuilds every online player's board every updateDelay ticks, starting after
			// 20 ticks, on the server thread, as the join handler does.
			public void run() {
				try {
					for(Player p : Bukkit.getOnlinePlayers()) {
						board.scoreboardUpdate(p);
					}
				} catch(Exception ex) {
					ex.printStackTrace();
					callback.onFailure(ex.getCause());
				}
			}
			
		}, 20, updateDelay);
				
		return this;
	}
	
	/**
	 * Stops the running tasks if available
	 */
	public ScoreBoard cancel() {
		// Only stops the tasks. Boards, caches and the title list stay as they are.
		if(updateTask != null) updateTask.cancel();
		if(dataTask != null) dataTask.cancel();
		if(titleTask != null) titleTask.cancel();
		
		return this;
	}
	
	/**
	 * Creates the scoreboard for a player
	 * 
	 * @param p The player
	 */
	private static void createScoreboard(Player p) {
		// Keeps an existing board, so calling this again for the same player has no effect.
		if(!scoreboards.containsKey(p)) {
			scoreboards.put(p, Bukkit.getScoreboardManager().getNewScoreboard());
		}
	}
	
	/**
	 * Removes and unregisters the scoreboard for a player
	 * 
	 * @param p The player
	 */
	private static void removeScoreboard(Player p) {
		if(scoreboards.containsKey(p)) {
			// Removes the objective from the board the player currently shows, then drops the
			// mapping, the player's dataCache entry and rank caches.
			if(p.getScoreboard() != null && p.getScoreboard().getObjective(objectiveName) != null) {
				p.getScoreboard().getObjective(objectiveName).unregister();
			}
			
			scoreboards.remove(p);
			dataCache.remove(p);
			ScoreBoardUtils.getPlayersRankCache().remove(p);
			ScoreBoardUtils.getPlayersPrefixCache().remove(p);
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		createScoreboard(p);
		updatePlayerData(p);
		scoreboardUpdate(p);
		for(Player pp : Bukkit.getOnlinePlayers())
			scoreboardUpdate(pp);
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		removeScoreboard(p);
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		removeScoreboard(p);
	}
	
	@EventHandler
	public void onPluginDisable(PluginDisableEvent e) {
		// Reacts only when the plugin passed to the constructor is disabled.
		if(e.getPlugin().equals(plugin)) {
			for(Player p : Bukkit.getOnlinePlayers()) {
				removeScoreboard(p);
			}
		}
	}
}

/*
 * Starts and stops a Bukkit plugin and manages operator status for joining players. On enable, it
 * runs `FirstSetup.doSetup()`. If that returns false, every online player is kicked and the server
 * is restarted. Otherwise it writes config defaults, copies settings into static fields, sets the
 * static instance, then registers listeners, commands, plugin channels and the lobby and vanity
 * modules, each gated by its config flag. Other classes read those settings through the static
 * getters, which hold their initial values until `onEnable` has passed the setup branch. The join
 * handler removes op, then re-grants it asynchronously from a database row.
 */
package me.Welveza.MPCore.Bukkit;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.Welveza.MPCore.Bukkit.Test.Test;
import me.Welveza.MPCore.Bukkit.armorstands.ArmorStandData;
import me.Welveza.MPCore.Bukkit.armorstands.ArmorStandMenu;
import me.Welveza.MPCore.Bukkit.armorstands.ArmorStands;
import me.Welveza.MPCore.Bukkit.armorstands.events.MPArmorStandClickEvent;
import me.Welveza.MPCore.Bukkit.bannerboard.BannerBoardHandler;
import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.chat.Chat;
import me.Welveza.MPCore.Bukkit.commands.MainCommand;
import me.Welveza.MPCore.Bukkit.commands.RedeemCommand;
import me.Welveza.MPCore.Bukkit.commands.Wardz;
import me.Welveza.MPCore.Bukkit.teleport.Teleporter;
import me.Welveza.MPCore.Bukkit.commands.tp.TpCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TpallCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TphereCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TpoCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TpohereCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TpposCommand;
import me.Welveza.MPCore.Bukkit.commands.tp.TptoggleCommand;
import me.Welveza.MPCore.Bukkit.commands.tpa.TpaCommand;
import me.Welveza.MPCore.Bukkit.commands.tpa.TpaallCommand;
import me.Welveza.MPCore.Bukkit.commands.tpa.TpacceptCommand;
import me.Welveza.MPCore.Bukkit.commands.tpa.TpahereCommand;
import me.Welveza.MPCore.Bukkit.commands.tpa.TpdenyCommand;
import me.Welveza.MPCore.Bukkit.disguise.DisguiseManager;
import me.Welveza.MPCore.Bukkit.lobbies.Holograms;
import me.Welveza.MPCore.Bukkit.lobbies.LobbyListener;
import me.Welveza.MPCore.Bukkit.lobbies.menus.JoinInventory;
import me.Welveza.MPCore.Bukkit.lobbies.menus.LobbySelector;
import me.Welveza.MPCore.Bukkit.lobbies.menus.ServerSelector;
import me.Welveza.MPCore.Bukkit.menus.voteRedeem.RedeemMain;
import me.Welveza.MPCore.Bukkit.menus.voteRedeem.RewardsKingdom;
import me.Welveza.MPCore.Bukkit.menus.voteRedeem.RewardsLobbys;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoardUtils;
import me.Welveza.MPCore.Bukkit.soundcanceller.SoundCanceller;
import me.Welveza.MPCore.Bukkit.util.AntiBungeeBypass;
import me.Welveza.MPCore.Bukkit.util.GlowAPI;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanityCommand;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;
import me.Welveza.MPCore.Bukkit.vanitysystem.blends.Blend;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.Updater;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.CancelListener;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.JoinQuitListener;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.HeadCategoriesMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.MiniaturesMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.PetsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.VanityMain;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.WardrobeMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsAnimalsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsCharactersMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsElectronicsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsFlagsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsFoodMenu;
import me.Welveza.MPCore.Global.api.PlayerIncognitoAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.database.CreateTables;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;
import me.Welveza.MPCore.Global.player.playerLanguageCache.PlayerLanguageCacheBukkitListener;
import me.Welveza.MPCore.Global.setup.FirstSetup;
import me.Welveza.MPCore.Global.util.CLogger;
import me.Welveza.MPCore.Global.util.GeoIP;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as the plugin entry point and also as its own event listener; it is registered with
 * itself as the listener object once the instance field is set.
 */
public class MPCore extends JavaPlugin implements Listener{
	
	/**
	 * Stays null until `onEnable` passes the setup check, so static code touching it earlier sees
	 * null.
	 */
	private static FileConfiguration config;
	
	private final PluginDescriptionFile pluginDescription;
	
	private static PluginManager pluginManager;
	
	private static MPCore instance;
	
	/**
	 * Both types start as "default" and are replaced only when the config holds a non-empty string
	 * under the matching key.
	 */
	private static String scoreboardType = "default";
	private static String chatType = "default";
	
	/**
	 * Both stay false until the config is read in `onEnable`; the tp and tpa command executors are
	 * set only when their flag is true at that moment.
	 */
	private static boolean tpEnabled = false;
	private static boolean tpaEnabled = false;
	
	/**
	 * Defaults to true, so without a config value, ops lose op on every join and quit.
	 */
	private static boolean deopOnQuitAndJoin = true;
	
	/**
	 * Stays -1 whenever the setup branch is not taken, so callers of `getServerID` can treat -1 as
	 * "no server id loaded".
	 */
	private static int serverId = -1;
	
	public MPCore() {
		// The description is cached once here, and both the enable and disable messages read their
		// name and version from it.
		pluginDescription = this.getDescription();
	}

	@Override
	public void onEnable() {
		CLogger.info("[" + pluginDescription.getName() + "] Loading plugin...");
		// Everything below runs only when setup reports success; the `else` branch never touches
		// config, listeners or commands.
		if (FirstSetup.doSetup()) {
			serverId = FirstSetup.getServerID();
			new CreateTables();
			
			config = getConfig();
			
			config.addDefault("MPCore.settings.lobbies.islobby", false);
			
			config.addDefault("MPCore.settings.teleporting.enabletp", true);
			config.addDefault("MPCore.settings.teleporting.enabletpa", true);
			
			config.addDefault("MPCore.settings.scoreboardType", "default");
			config.addDefault("MPCore.settings.chatType", "default");
			config.addDefault("MPCore.settings.deop_On_quit_and_join", true);
			
			config.addDefault("MPCore.settings.vanity.enabled.miniatures", false);
			config.addDefault("MPCore.settings.vanity.enabled.wardrobe", false);
			config.addDefault("MPCore.settings.vanity.enabled.pets", false);
			config.addDefault("MPCore.settings.vanity.enabled.heads", false);
			VanitySettings.addDefaults(config);
			
			// With `copyDefaults` on, the defaults added above are copied into the config, so
			// `saveConfig` writes any missing keys to disk while values already in the file are
			// left alone.
			config.options().copyDefaults(true);
			saveConfig();
			
			/**
			 * Load configuration settings.
			 */
			if (config != null) {
				// The `isEmpty` check keeps a blank entry from wiping the type; for example
				// `scoreboardType: ""` in the file leaves `scoreboardType` at "default".
				if (config.contains("MPCore.settings.scoreboardType") && !StringUtils.isEmpty(config.getString("MPCore.settings.scoreboardType")))
					scoreboardType = config.getString("MPCore.settings.scoreboardType");
				
				if (config.contains("MPCore.settings.chatType") && !StringUtils.isEmpty(config.getString("MPCore.settings.chatType")))
					chatType = config.getString("MPCore.settings.chatType");
				
				if (config.contains("MPCore.settings.teleporting.enabletp"))
					tpEnabled = config.getBoolean("MPCore.settings.teleporting.enabletp");
				
				if (config.contains("MPCore.settings.teleporting.enabletpa"))
					tpaEnabled = config.getBoolean("MPCore.settings.teleporting.enabletpa");

				if (config.contains("MPCore.settings.deop_On_quit_and_join"))
					deopOnQuitAndJoin = config.getBoolean("MPCore.settings.deop_On_quit_and_join");
				
			}
			
			// Set the static instance and plugin manager
			instance = this;
			// The instance and plugin manager are assigned before any listener or executor is
			// constructed, so those constructors and later calls can use `getInstance()` and
			// `getPluginManager()`.
			pluginManager = Bukkit.getPluginManager();
			
			// Start listeners
			pluginManager.registerEvents(this, instance);
			pluginManager.registerEvents(new PlayerLanguageCacheBukkitListener(), instance);
			pluginManager.registerEvents(new Chat(), instance);
			pluginManager.registerEvents(new AntiBungeeBypass(), instance);
			pluginManager.registerEvents(new Test(), instance);
			pluginManager.registerEvents(new DisguiseManager(), instance);
			pluginManager.registerEvents(new ArmorStands(), instance);
			pluginManager.registerEvents(new ArmorStandMenu(), instance);
			pluginManager.registerEvents(new Teleporter(), instance);
			
			// vote redeem menu
			pluginManager.registerEvents(new RedeemMain(), instance);
			pluginManager.registerEvents(new RewardsLobbys(), instance);
			pluginManager.registerEvents(new RewardsKingdom(), instance);
			
			// Lobby menus and holograms are registered and started only on servers whose config
			// marks them as a lobby; `Holograms.disable()` is still called on shutdown either way.
			if (config.getBoolean("MPCore.settings.lobbies.islobby")) {
				pluginManager.registerEvents(new ServerSelector(), instance);
				pluginManager.registerEvents(new LobbySelector(), instance);
				pluginManager.registerEvents(new JoinInventory(), instance);
				pluginManager.registerEvents(new LobbyListener(), instance);
				pluginManager.registerEvents(new Holograms(), instance);
				
				LobbySelector.run();
				ServerSelector.run();
				Holograms.enable();
			}
			
			SoundCanceller.enable();
			
			getCommand("MPCore").setExecutor(new MainCommand());
			getCommand("redeem").setExecutor(new RedeemCommand());
			getCommand("coins").setExecutor(new me.Welveza.MPCore.Bukkit.commands.Coins());
			getCommand("wardz").setExecutor(new Wardz());
			
			// These checks read the flags loaded above, so editing the config takes effect only on
			// the next enable.
			if (isTpaEnabled()) {
				getCommand("tpa").setExecutor(new TpaCommand());
				getCommand("tpaall").setExecutor(new TpaallCommand());
				getCommand("tpahere").setExecutor(new TpahereCommand());
				getCommand("tpaccept").setExecutor(new TpacceptCommand());
				getCommand("tpdeny").setExecutor(new TpdenyCommand());
			}
			if (isTpEnabled()) {
				getCommand("tp").setExecutor(new TpCommand());
				getCommand("tpo").setExecutor(new TpoCommand());
				getCommand("tpall").setExecutor(new TpallCommand());
				getCommand("tphere").setExecutor(new TphereCommand());
				getCommand("tpohere").setExecutor(new TpohereCommand());
				getCommand("tppos").setExecutor(new TpposCommand());
				getCommand("tptoggle").setExecutor(new TptoggleCommand());
			}
			
			// Register plugin channels
			getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
			// Each incoming channel gets its own `BungeeChannel` object, one for "BungeeCord" and
			// one for "MPCore", and each channel is also registered for outgoing messages.
			getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new BungeeChannel());
			getServer().getMessenger().registerOutgoingPluginChannel(this, "MPCore");
			getServer().getMessenger().registerIncomingPluginChannel(this, "MPCore", new BungeeChannel());
			
			DisguiseManager.enable();
			BungeeChannel.Run();
			
			ArmorStands.enable();
			BannerBoardHandler.enable();
			GlowAPI.registerGlow();
			
			ScoreBoardUtils.loadDefaultBoard();
			
			VanitySettings.initialize();
			
			getCommand("vanity").setExecutor(new VanityCommand());
			
			// `HeadManager` is started once if either vanity or blends is on, so the two later
			// blocks do not start it again.
			if (VanitySettings.isVanityEnabled() || VanitySettings.isBlendsEnabled()) {
				HeadManager.enable();
				HeadManager.run();
			}
			if (VanitySettings.isVanityEnabled()) {
				pluginManager.registerEvents(new CancelListener(), instance);
				pluginManager.registerEvents(new JoinQuitListener(), instance);
				pluginManager.registerEvents(new VanityMain(), instance);
				// The per-feature menus are nested inside the vanity check, so a feature flag set
				// to true has no effect while vanity as a whole is disabled.
				if (VanitySettings.isVanityPetsEnabled()) {
						pluginManager.registerEvents(new PetsMenu(), instance);
				}
				if (VanitySettings.isVanityMiniaturesEnabled()) {
						pluginManager.registerEvents(new MiniaturesMenu(), instance);
				}
				if (VanitySettings.isVanityWardrobeEnabled()) {
						pluginManager.registerEvents(new WardrobeMenu(), instance);
				}
				if (VanitySettings.isVanityHeadsEnabled()) {
						pluginManager.registerEvents(new HeadCategoriesMenu(), instance);
						pluginManager.registerEvents(new HeadsAnimalsMenu(), instance);
						pluginManager.registerEvents(new HeadsCharactersMenu(), instance);
						pluginManager.registerEvents(new HeadsFoodMenu(), instance);
						pluginManager.registerEvents(new HeadsFlagsMenu(), instance);
						pluginManager.registerEvents(new HeadsElectronicsMenu(), instance);
				}
				// `Updater` and `JoinQuitListener` are enabled after all vanity menus are
				// registered.
				Updater.enable();
				JoinQuitListener.enable();
			}
			if(VanitySettings.isBlendsEnabled()) {
				// `Blend` is registered as a listener and then its static `enable` is called, so
				// both its event handling and its startup step depend on the blends flag.
				pluginManager.registerEvents(new Blend(), instance);
				Blend.enable();
			}
			
			CLogger.info("[" + pluginDescription.getName() + "] v" + pluginDescription.getVersion() + " is now enabled!");
			
		} else {
			
			// Setup is not finished: kick everyone
			for (Player player : Bukkit.getOnlinePlayers()) {
				// Each online player is kicked before the restart is requested, so none of them
				// stay connected to a server whose setup has not finished.
				player.kickPlayer("Setting up server...");
			}
			
			// Restart the server
			Bukkit.getServer().spigot().restart();
			
		}
	}
	
	@Override
	public void onDisable() {
		// Shutdown calls the disguise, armor stand and hologram teardown unconditionally, even
		// when enable took the restart branch or the server is not a lobby.
		DisguiseManager.disable();
		ArmorStands.disable();
		Holograms.disable();
		
		CLogger.info("[" + pluginDescription.getName() + "] v" + pluginDescription.getVersion() + " is now disabled!");
	}
	
	// Getters
	public static MPCore getInstance() {
		return instance;
	}
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static String getScoreboardType() {
		return scoreboardType;
	}
	
	public static String getChatType(){
		return chatType;
	}
	
	public static boolean isTpEnabled(){
		return tpEnabled;
	}
	
	public static boolean isTpaEnabled(){
		return tpaEnabled;
	}
	
	public static int getServerID() {
		return serverId;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The `player` reference is final because both asynchronous tasks below capture it.
		final Player player = e.getPlayer();
		
		// Op is removed synchronously before any database work, so an op player loses op until the
		// asynchronous lookup grants it back.
		if (deopOnQuitAndJoin) player.setOp(false);
		
		// Each of the two tasks opens its own `MySQLConnection`, so the op lookup and the geo
		// update run independently, in no fixed order, on scheduler threads.
		Bukkit.getScheduler().runTaskAsynchronously(getInstance(), new Runnable() {
			
			@Override
			public void run() {
				try {
					MySQLConnection connection = new MySQLConnection();
					
					PreparedStatement ps = connection.open().prepareStatement(
							"SELECT * FROM " + Tables.MPC_OP_Players + " WHERE uuid = ? AND ip = ?;");
					ps.setString(1, player.getUniqueId().toString());
					// Matching both UUID and host string means op is restored only when the player
					// joins from the address stored in their row.
					ps.setString(2, player.getAddress().getHostString());
					connection.doQuery(ps, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
						@Override
						public void executeBeforeClose(ResultSet res) {
							try {
								// The query finishes some time after the join, so the player may
								// have left by then. Op is granted on the main thread, and only
								// while they are still online.
								if (res.next() && player != null && res.getBoolean("can_op")) {
									Bukkit.getScheduler().runTask(getInstance(), new Runnable() {
										
										@Override
										public void run() {
											if (player.isOnline()) player.setOp(true);
										}
									});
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
		});
		
		// Country and coordinates from `GeoIP` overwrite the player's existing row, matched by
		// UUID; if no row has that UUID, nothing is changed.
		Bukkit.getScheduler().runTaskAsynchronously(getInstance(), new Runnable() {
			
			@Override
			public void run() {
				try {
					MySQLConnection connection = new MySQLConnection();
					
					PreparedStatement ps = connection.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET country_code = ?, country_name = ?, latitude = ?, longitude = ? WHERE uuid = ?;");
					ps.setString(1, GeoIP.getCountryCode(player));
					ps.setString(2, GeoIP.getCountryName(player));
					// Latitude and longitude are wrapped in `BigDecimal` values so they can be
					// bound with `setBigDecimal`.
					ps.setBigDecimal(3, new BigDecimal(GeoIP.getLatitude(player)));
					ps.setBigDecimal(4, new BigDecimal(GeoIP.getLongitude(player)));
					ps.setString(5, player.getUniqueId().toString());
					
					connection.doUpdate(ps);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		// Op is always removed on quit when the setting is on, so the next join starts without op
		// until the lookup succeeds.
		if (deopOnQuitAndJoin) player.setOp(false);
	}
	
	/**
	 * HIGHEST priority makes this run after the plugin's normal-priority join handlers, including
	 * `onJoin`, so the disguise is applied late in join handling.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onJoinDisguise(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		// Only players that `PlayerIncognitoAPI` reports as incognito are disguised; others are
		// left unchanged.
		if (PlayerIncognitoAPI.isIncognito(player))
			DisguiseManager.disguisePlayer(player);
	}

	@EventHandler
	public void onArmorStandClick(MPArmorStandClickEvent e) {
		ArmorStandData data = e.getArmorStandData();
		Player player = e.getPlayer();
		
		// Only armor stands whose type string is exactly "MPCore_lobby_scientist" send a reply;
		// clicks on other types do nothing here.
		if (data.getType().equals("MPCore_lobby_scientist")) {
			player.sendMessage(C.TAC("&e&lI am &a&lGroot"));
		}
	}

}

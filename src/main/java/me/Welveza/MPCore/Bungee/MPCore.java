/*
 * Main BungeeCord plugin class that starts the proxy side of the core and records player
 * connections. onEnable runs first-time setup and stops the proxy if setup fails; otherwise it
 * stores the server id, creates tables, opens the "MPCore" messaging channel, and registers
 * listeners and commands. Other classes read the plugin, plugin manager and server id through
 * static getters that only hold values after onEnable. The event handlers add or update each
 * player's database row on login and write connection logs on disconnect and on server switch.
 */
package me.Welveza.MPCore.Bungee;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import me.Welveza.MPCore.Bungee.chat.AntiPL;
import me.Welveza.MPCore.Bungee.chat.Chat;
import me.Welveza.MPCore.Bungee.chat.ChatChecker;
import me.Welveza.MPCore.Bungee.commands.Hub;
import me.Welveza.MPCore.Bungee.commands.Msg;
import me.Welveza.MPCore.Bungee.commands.Reply;
import me.Welveza.MPCore.Bungee.commands.StaffChat;
import me.Welveza.MPCore.Bungee.commands.Verify;
import me.Welveza.MPCore.Bungee.commands.Vote;
import me.Welveza.MPCore.Bungee.player.OnlineTime;
import me.Welveza.MPCore.Bungee.utils.LobbyManager;
import me.Welveza.MPCore.Bungee.utils.PluginMessaging;
import me.Welveza.MPCore.Bungee.vote.VoteListener;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.database.CreateTables;
import me.Welveza.MPCore.Global.database.Logger;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;
import me.Welveza.MPCore.Global.player.playerLanguageCache.PlayerLanguageCacheBungeeListener;
import me.Welveza.MPCore.Global.setup.FirstSetup;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class MPCore extends Plugin implements Listener{

	// vars
	private static PluginManager pluginManager;
	private static MPCore instance;
	/**
	 * Stays -1 until setup succeeds, and also stays -1 when setup returns false.
	 */
	private static int serverId = -1;
	
	// public vars
	// msg_reply: in/outgoing
	public static ConcurrentHashMap<ProxiedPlayer, ProxiedPlayer> msg_reply = new ConcurrentHashMap<>();
	
	// on start
	public void onEnable(){
		
		getLogger().info("[MPCore > Bungee] Loading plugin...");
		
		// Setup
		if(FirstSetup.doSetup(true, ProxyServer.getInstance()) == false){
			// Returning here means nothing below runs, so instance and pluginManager are left
			// null.
			getProxy().stop("Setting up server...");
			return;
		}
		serverId = FirstSetup.getServerID();
		
		// Database Tables setup
		new CreateTables();
		
		// Instances
		instance = this;
		// Must be assigned before any of the registrations below, since they all go through this
		// field.
		pluginManager = getProxy().getPluginManager();
		
		// Bungeecord Plugin messaging
		ProxyServer.getInstance().registerChannel("MPCore");
		// PluginMessaging is registered only after the channel it serves has been opened.
		pluginManager.registerListener(this, new PluginMessaging());
		
		// Register listeners.
		pluginManager.registerListener(this, this);
		pluginManager.registerListener(this, new PlayerLanguageCacheBungeeListener());
		pluginManager.registerListener(this, new Chat());
		pluginManager.registerListener(this, new AntiPL());
		pluginManager.registerListener(this, new OnlineTime());
		pluginManager.registerListener(this, new LobbyManager());
		// Only the vote listener depends on NuVotifier being present; the Vote command further
		// down is registered either way.
		if(pluginManager.getPlugin("NuVotifier") != null){
			pluginManager.registerListener(this, new VoteListener());
		}else{
			// nuvotifier is not setup.
			getLogger().severe("Can't find NuVotifier plugin. Disabling vote system!");
		}
		
		// Register commands.
		pluginManager.registerCommand(this, new StaffChat());
		pluginManager.registerCommand(this, new Reply());
		pluginManager.registerCommand(this, new Msg());
		pluginManager.registerCommand(this, new me.Welveza.MPCore.Bungee.commands.MPCore());
		pluginManager.registerCommand(this, new Hub());
		pluginManager.registerCommand(this, new Vote());
		pluginManager.registerCommand(this, new Verify());
		
		// setup
		ChatChecker.setupSwearlist();
		// Runs after all listeners and commands are registered, at the very end of startup.
		LobbyManager.enable();
		
		getLogger().info("[MPCore > Bungee] Is now enabled!");
	}
	
	// on disable
	public void onDisable(){
		
		// disable
		LobbyManager.disable();
		
		getLogger().info("[MPCore > Bungee] Is now disabled!");
	}
	
	// get instance
	public static MPCore getInstance(){
		// Returns null before onEnable has passed setup, or when setup failed.
		return instance;
	}
	
	// get pluginManager
	public static PluginManager getPluginManager(){
		return pluginManager;
	}
	
	// get serverID
	public static int getServerID(){
		return serverId;
	}
	
	// on join
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PostLoginEvent e){
		
		// HIGH handlers run after NORMAL ones. The player is looked up by UUID, then a new row is
		// inserted or the existing one is updated.
		ProxiedPlayer p = e.getPlayer();
		
		// Tab Header and Footer
		p.setTabHeader(TextComponent.fromLegacyText(C.TAC("\n&6&lExample&f&lNetwork\n", true)), TextComponent.fromLegacyText(C.TAC("\n&fForums, Store and MORE! &6www.network.example", true)));
		
		// database add player or update login
		try {
			
			// Open
			MySQLConnection c = new MySQLConnection();
			// The uuid is bound as a parameter instead of being concatenated into the SQL. Only
			// the table name is built into the string.
			PreparedStatement st = c.open().prepareStatement("SELECT * FROM "+Tables.MPC_Player+" WHERE uuid = ?;");
			st.setString(1, p.getUniqueId().toString());
			
			// DoQuery with Callback
			c.doQuery(st, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
				@Override
				public void executeBeforeClose(ResultSet res) {
					Date date = new Date();
					// Produces strings such as "2000-01-31 13:05:09". The same Date value is used
					// for every timestamp written during this login.
					SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// A row found means a returning player and leads to an UPDATE; no row
						// means a first login and leads to an INSERT with logins set to 1.
						if(res.next()){
							
							// data
							int logins = res.getInt("logins");
							// For example, a stored count of 41 becomes 42.
							int newLogins = logins+1;
							
							// Security on integers
							if(newLogins >= 1_000_000_000){
								
								// If the stored count is 999,999,999, the new value reaches the
								// limit and the method returns. In that case the username,
								// language, last-login date and ip are not refreshed either.
								return;
							}
							// A stored value of Integer.MAX_VALUE wraps to a negative number when
							// incremented, and so does any already negative stored count. Both
							// cases also skip the update.
							if(newLogins < 0){
								
								return;
							}
							
							// Open
							MySQLConnection c = new MySQLConnection();
							// Runs on its own new MySQLConnection, separate from the one carrying
							// the SELECT.
							String sql = "UPDATE "+Tables.MPC_Player+" SET logins = ?, username = ?, language = ?, date_lastlogin = ?, ip = ? WHERE uuid = ?;";
							PreparedStatement st = c.open().prepareStatement(sql);
							
							// set data
							st.setInt(1, newLogins);
							st.setString(2, p.getName());
							// The language is worked out from the host name the player typed to
							// connect, not from the client's settings.
							st.setString(3, LanguageAPI.getLanguageFromHost(p.getPendingConnection().getVirtualHost().getHostString()).toString());
							st.setString(4, timeFormat.format(date));
							// getHostString stores the address without a port. The login log below
							// uses getAddress().toString(), which on an InetSocketAddress includes
							// the port.
							st.setString(5, p.getPendingConnection().getAddress().getHostString());
							st.setString(6, p.getUniqueId().toString());
							
							// Do update
							c.doUpdate(st);
						}else{
							
							// Open
							MySQLConnection c = new MySQLConnection();
							// date_register and date_lastlogin receive the same formatted
							// timestamp.
							String sql = "INSERT INTO "+Tables.MPC_Player+" (uuid, logins, username, date_register, date_lastlogin, language, ip)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?);";
							PreparedStatement st = c.open().prepareStatement(sql);
							
							// set data
							st.setString(1, p.getUniqueId().toString());
							st.setInt(2, 1); //logins
							st.setString(3, p.getName()); // username
							st.setString(4, timeFormat.format(date)); // register date
							st.setString(5, timeFormat.format(date)); // last Login Date
							st.setString(6, LanguageAPI.getLanguageFromHost(p.getPendingConnection().getVirtualHost().getHostString()).toString()); // language
							st.setString(7, p.getPendingConnection().getAddress().getHostString()); // ip
							
							// doUpdate
							c.doUpdate(st);
						}
					} catch (SQLException e) {
						// A failed update or insert is only printed, so the player still joins
						// without a saved row.
						e.printStackTrace();
					}
				}
			});
			
			// logging
			Logger.Log_Connections(Logger.LogConnectionType.LOGIN, p, p.getPendingConnection().getAddress().toString(), null);
		} catch (SQLException ex) {
			// If preparing the SELECT throws, the login log line above is skipped as well, because
			// it sits in the same try block.
			ex.printStackTrace();
		}
	}
	
	// on disconnect
	@EventHandler(priority = EventPriority.HIGH)
	public void onDisconnect(PlayerDisconnectEvent e){
		
		ProxiedPlayer p = e.getPlayer();
		
		// logging
		String ip = "";
		// Both values default to empty strings, so the log call never receives null for them. A
		// player with no server connection is logged with serverName "".
		String serverName = "";
		if(p.getPendingConnection() != null){
			
			if(p.getPendingConnection().getAddress() != null){
				
				ip = p.getPendingConnection().getAddress().toString();
			}
		}
		if(p.getServer() != null){
			
			if(p.getServer().getInfo() != null){
			
				serverName = p.getServer().getInfo().getName();
			}
		}
		// The ip passed here comes from getAddress().toString(), the same form used in the login
		// log.
		Logger.Log_Connections(Logger.LogConnectionType.DISCONNECT, p, ip, serverName);
	}
	
	// on server switch
	@EventHandler(priority = EventPriority.HIGH)
	public void onServerSwitch(ServerSwitchEvent e){
		
		ProxiedPlayer p = e.getPlayer();
		
		// logging
		String ip = "";
		String serverName = "";
		// Uses the same null-guarded lookup as onDisconnect, so missing connection details are
		// logged as empty strings.
		if(p.getPendingConnection() != null){
			
			if(p.getPendingConnection().getAddress() != null){
				
				ip = p.getPendingConnection().getAddress().toString();
			}
		}
		if(p.getServer() != null){
			
			if(p.getServer().getInfo() != null){
			
				serverName = p.getServer().getInfo().getName();
			}
		}
		// Differs from onDisconnect only in the log type passed.
		Logger.Log_Connections(Logger.LogConnectionType.SERVERCONNECT, p, ip, serverName);
	}
}

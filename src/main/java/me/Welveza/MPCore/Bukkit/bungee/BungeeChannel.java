/*
 * Keeps a cached view of the BungeeCord network by polling the proxy over plugin-message channels
 * and storing the replies in static maps keyed by server name. Run schedules the repeating
 * requests. Replies arrive separately in onPluginMessageReceived, which fills the server list, the
 * local server name and the address maps, and takes counts and online state from the MPCore
 * channel. The getters only read these caches, so they return defaults until a matching reply has
 * come in.
 */
package me.Welveza.MPCore.Bukkit.bungee;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.Welveza.MPCore.Bukkit.MPCore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.bukkit.scheduler.BukkitRunnable;

public class BungeeChannel implements PluginMessageListener {
	
	/**
	 * Entries are keyed by server name as it appears in serverList; each reply overwrites the
	 * entry and nothing ever removes one.
	 */
	private static HashMap<String, Integer> serverCounts = new HashMap<>();
	private static HashMap<String, Integer> serverMaxCounts = new HashMap<>();
	private static HashMap<String, Boolean> serverOnline = new HashMap<>();
	private static HashMap<String, String> serverIPs = new HashMap<>();
	private static HashMap<String, Integer> serverPorts = new HashMap<>();
	/**
	 * Rebuilt on every GetServers reply. It also holds the name ALL, which the per-server request
	 * loops send like any real server.
	 */
	private static ArrayList<String> serverList = new ArrayList<>();
	
	private static String serverName = "";
	
	/**
	 * Polls every 100 ticks with no initial delay. On the first run serverList is still empty, so
	 * only the GetServers request goes out until its reply fills the list.
	 */
	public static void Run() {
		
		new BukkitRunnable() {
			@Override
			public void run() {
				
				getServer();
				getBungeeServers();
				getCounts();
				getServerData();
			}
		}.runTaskTimer(MPCore.getInstance(), 0, 100);
	}
	
	// Receive
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		
		if (channel.equals("BungeeCord")) {
			
			ByteArrayDataInput in = ByteStreams.newDataInput(message);
            String subchannel = in.readUTF();
            
            if (subchannel.equals("GetServers")) {
            	
            	// The reply is a single string separated by comma and space; for example "lobby,
            	// survival" becomes ALL, lobby, survival once ALL is appended and the list is
            	// sorted in natural String order.
            	String serverRawList = in.readUTF();
            	String[] serverArray = serverRawList.split(", ");
            	serverList.clear();
            	
            	for (int i = 0; i < serverArray.length; i++) {
            		
            		serverList.add(serverArray[i]);
            	}
            	
            	serverList.add("ALL");
            	Collections.sort(serverList);
            }
            
            if (subchannel.equals("GetServer")) {
            	
            	serverName = in.readUTF();
            }
            
            if (subchannel.equals("ServerIP")) {
        		
				// Reads must follow the reply layout exactly: name, then IP, then port as an unsigned
				// short.
				String serverName = in.readUTF(); // Name First
				String serverIp = in.readUTF(); // IP Second
				int serverPort = in.readUnsignedShort(); // Port Last
				
				serverIPs.put(serverName, serverIp);
				serverPorts.put(serverName, serverPort);			
			}
		}
		
		if (channel.equals("MPCore")) {
			
			ByteArrayDataInput in = ByteStreams.newDataInput(message);
            String subChannel = in.readUTF();
            
            if (subChannel.equals("ServerData")) {
            	
            	String serverName = in.readUTF();
            	int connected = in.readInt();
            	int maxCount = in.readInt();
            	boolean online = in.readBoolean();
            	
            	// Data for a name not yet in serverList is dropped, so ServerData only sticks once
            	// GetServers has listed that server.
            	if (serverList.contains(serverName)) {

					// Either branch leaves the map holding the latest reported value.
					if(serverCounts.containsKey(serverName)) {
						serverCounts.remove(serverName);
						serverCounts.put(serverName, connected);
					} else {
						serverCounts.put(serverName, connected);
					}
					
					if (serverMaxCounts.containsKey(serverName)) {
						serverMaxCounts.remove(serverName);
						serverMaxCounts.put(serverName, maxCount);
					} else {
						serverMaxCounts.put(serverName, maxCount);
					}
					
					if (serverOnline.containsKey(serverName)) {
						serverOnline.remove(serverName);
						serverOnline.put(serverName, online);
					} else {
						serverOnline.put(serverName, online);
					}
            	}
            }
		}
	}
	
	// Requests
	
	public static void getServer() {
		
		for (String s : serverList) {
			
			ByteArrayDataOutput out = ByteStreams.newDataOutput();
			out.writeUTF("GetServer");
			out.writeUTF(s);
			
			Bukkit.getServer().sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
		}
	}
	
	public static void getCounts() {
		
		for (String s : serverList) {
			
			ByteArrayDataOutput out = ByteStreams.newDataOutput();
			out.writeUTF("PlayerCount");
			out.writeUTF(s);
			
			Bukkit.getServer().sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
		}
	}
	
	public static void getServerData() {
		
		for (String s : serverList) {
			
			ByteArrayDataOutput out = ByteStreams.newDataOutput();
			out.writeUTF("ServerData");
			out.writeUTF(s);
			Bukkit.getServer().sendPluginMessage(MPCore.getInstance(), "MPCore", out.toByteArray());
		}
	}
	
	public static void getServerIP() {
		
		for (String server : serverList) {
			
			// ALL is not a real server, so it gets no address request; Run does not call this
			// method.
			if(!(server.equals("ALL"))) {
				
				ByteArrayDataOutput out = ByteStreams.newDataOutput();
				out.writeUTF("ServerIP");
				out.writeUTF(server);
				
				Bukkit.getServer().sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());	
			}
		}
	}
	
	
	// Methods
	
	public static String getCountString(String server) {
		
		// ALL matches regardless of case and sums every cached count, including servers that have
		// left the list, because serverCounts is never cleared; for example lobby 3 and survival 5
		// give "8".
		if(server.equalsIgnoreCase("ALL")) {
			
			int r = 0;
			
			for(int i : serverCounts.values()) {
				
				r = r + i;
			}
		
			return r + "";
		}
		
		// Named lookups are case-sensitive, unlike the ALL check, and succeed only once both the
		// list and a ServerData reply know the server.
		if (serverList.contains(server) && serverCounts.containsKey(server)) {
			
			return serverCounts.get(server) + "";
		}
		
		return "Server not found!";
	}
	
	public static int getCount(String server) {
		
		if(server.equalsIgnoreCase("ALL")) {
			
			int r = 0;
			
			for(int i : serverCounts.values()) {
				
				r = r + i;
			}
			
			return r;
		}
		
		if (serverList.contains(server) && serverCounts.containsKey(server)) {
			
			return serverCounts.get(server);
		}
		
		// 0 also covers unknown or not-yet-reported servers, so a caller cannot tell them apart
		// from an empty server.
		return 0;
	}
	
	public static int getMaxCount(String server) {
		
		if (serverList.contains(server) && serverMaxCounts.containsKey(server)) {
			
			return serverMaxCounts.get(server);
		}
		
		return 0;
	}
	
	public static ArrayList<String> getBungeeServers() {
		
		final ByteArrayDataOutput out = ByteStreams.newDataOutput();
		out.writeUTF("GetServers");
		
		Bukkit.getServer().sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());

		// Returns the shared live list right after the request is sent; the later reply clears and
		// refills this same list in place.
		return serverList;
	}
	
	public static boolean isOnline(String server) {
		
		if (serverList.contains(server) && serverOnline.containsKey(server)) {
			
			return serverOnline.get(server);
		}
		
		return false;
	}
	
	/**
	 * Empty until a GetServer reply has been received.
	 */
	public static String getServerName() {
		
		return serverName;
	}
}

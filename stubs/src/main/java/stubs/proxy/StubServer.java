// Stand-in for a BungeeCord backend server entry (ServerInfo) and for the proxy's connection to
// it (Server). Pings answer from stubs/servers.yml; plugin messages sent to it are printed.
package stubs.proxy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;

/**
 * Answers pings from its configuration map and prints plugin messages through the proxy instead of
 * using the network; its players are those of the proxy whose connection's info is this object.
 */
public class StubServer implements ServerInfo {

	private final StubProxy proxy;
	private final String name;
	private final InetSocketAddress address;
	private final Map<String, Object> data;

	StubServer(StubProxy proxy, String name, Map<String, Object> data) {
		this.proxy = proxy;
		this.name = name;
		this.data = data;
		String[] a = data.get("address").toString().split(":");
		this.address = new InetSocketAddress(a[0], Integer.parseInt(a[1]));
	}

	@Override public String getName() { return name; }
	@Override public InetSocketAddress getAddress() { return address; }
	@Override public SocketAddress getSocketAddress() { return address; }
	@Override public Collection<ProxiedPlayer> getPlayers() {
		Collection<ProxiedPlayer> on = new ArrayList<>();
		for (StubPlayer p : proxy.players.values()) if (p.getServer() != null && p.getServer().getInfo() == this) on.add(p);
		return on;
	}
	@Override public String getMotd() { return name; }
	@Override public boolean isRestricted() { return false; }
	@Override public String getPermission() { return null; }
	@Override public boolean canAccess(CommandSender sender) { return true; }
	@Override public void sendData(String channel, byte[] data) { sendData(channel, data, true); }
	/**
	 * Prints the message and always returns true, whereas BungeeCord sends it through a connected
	 * player or queues it.
	 */
	@Override public boolean sendData(String channel, byte[] bytes, boolean queue) {
		proxy.show("[" + name + " plugin message " + channel + "] " + decode(bytes));
		return true;
	}
	@Override public void ping(Callback<ServerPing> callback) {
		if (Boolean.FALSE.equals(data.get("reachable"))) {
			callback.done(null, new IOException(name + " is offline"));
			return;
		}
		ServerPing ping = new ServerPing();
		ping.setPlayers(new ServerPing.Players((Integer) data.get("max"), (Integer) data.get("online"), null));
		callback.done(ping, null);
	}

	/** The MPCore channel's ServerData reply: subchannel, server name, online, max, reachable. */
	static String decode(byte[] bytes) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
			String sub = in.readUTF();
			if (sub.equals("ServerData"))
				return sub + " " + in.readUTF() + " " + in.readInt() + " " + in.readInt() + " " + in.readBoolean();
			StringBuilder s = new StringBuilder(sub);
			while (in.available() > 0) s.append(' ').append(in.readUTF());
			return s.toString();
		} catch (IOException e) {
			return bytes.length + " bytes";
		}
	}

	/** The proxy's connection to this server, as a plugin message's sender. */
	Server connection() {
		final StubServer info = this;
		return new Server() {
			public ServerInfo getInfo() { return info; }
			public void sendData(String channel, byte[] data) { info.sendData(channel, data); }
			public InetSocketAddress getAddress() { return address; }
			public SocketAddress getSocketAddress() { return address; }
			// Disconnecting does nothing here, and isConnected always returns true.
			public void disconnect(String reason) { }
			public void disconnect(BaseComponent... reason) { }
			public void disconnect(BaseComponent reason) { }
			public boolean isConnected() { return true; }
			public Unsafe unsafe() { return null; }
		};
	}
}

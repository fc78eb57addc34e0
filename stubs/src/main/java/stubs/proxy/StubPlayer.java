// Stand-in for a player connected to the BungeeCord proxy (ProxiedPlayer and its
// PendingConnection). Messages, tab lists, kicks and server switches are printed.
package stubs.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.ServerConnectRequest;
import net.md_5.bungee.api.SkinConfiguration;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.score.Scoreboard;

public class StubPlayer implements ProxiedPlayer {

	private final StubProxy proxy;
	private final String name;
	private final UUID uuid;
	private final InetSocketAddress address, virtualHost;
	private final Set<String> permissions = new HashSet<>();
	private Server server;
	private boolean connected = true;

	public StubPlayer(StubProxy proxy, String name, UUID uuid, String virtualHost, String ip) {
		this.proxy = proxy;
		this.name = name;
		this.uuid = uuid;
		this.virtualHost = InetSocketAddress.createUnresolved(virtualHost, 25565);
		this.address = new InetSocketAddress(ip, 50000 + (Math.abs(name.hashCode()) % 10000));
	}

	private void show(String what, String text) {
		proxy.show("[" + name + (what.isEmpty() ? "" : " " + what) + "] " + text);
	}

	/** The text of a component line, then the links it opens or commands it runs. */
	static String text(BaseComponent... components) {
		StringBuilder s = new StringBuilder(TextComponent.toLegacyText(components));
		for (BaseComponent c : components) links(c, s);
		return s.toString();
	}

	private static void links(BaseComponent c, StringBuilder s) {
		ClickEvent click = c.getClickEvent();
		if (click != null && !c.toPlainText().contains(click.getValue())) s.append(" {").append(c.toPlainText().trim()).append(": ").append(click.getValue()).append('}');
		if (c.getExtra() != null) for (BaseComponent e : c.getExtra()) links(e, s);
	}

	@Override public String getName() { return name; }
	@Override public void sendMessage(String message) { show("", message); }
	@Override public void sendMessages(String... messages) { for (String m : messages) sendMessage(m); }
	@Override public void sendMessage(BaseComponent... message) { show("", text(message)); }
	@Override public void sendMessage(BaseComponent message) { sendMessage(new BaseComponent[] { message }); }
	@Override public Collection<String> getGroups() { return new ArrayList<String>(); }
	@Override public void addGroups(String... groups) { }
	@Override public void removeGroups(String... groups) { }
	/**
	 * Fires no PermissionCheckEvent, unlike BungeeCord's player, so listeners cannot change the
	 * result; an empty permission always passes, and groups grant nothing.
	 */
	@Override public boolean hasPermission(String permission) { return permission.isEmpty() || permissions.contains(permission); }
	@Override public void setPermission(String permission, boolean value) { if (value) permissions.add(permission); else permissions.remove(permission); }
	@Override public Collection<String> getPermissions() { return permissions; }

	@Override public InetSocketAddress getAddress() { return address; }
	@Override public SocketAddress getSocketAddress() { return address; }
	@Override public void disconnect(String reason) { disconnect(TextComponent.fromLegacyText(reason)); }
	@Override public void disconnect(BaseComponent... reason) {
		if (!connected) return;
		show("kicked", text(reason));
		quit();
	}
	@Override public void disconnect(BaseComponent reason) { disconnect(new BaseComponent[] { reason }); }
	@Override public boolean isConnected() { return connected; }
	@Override public Unsafe unsafe() { return null; }

	/** The player leaves the proxy. */
	public void quit() {
		if (!connected) return;
		connected = false;
		proxy.getPluginManager().callEvent(new PlayerDisconnectEvent(this));
		proxy.players.remove(name.toLowerCase());
		server = null;
	}

	@Override public String getDisplayName() { return name; }
	/**
	 * The name cannot be changed, because the new display name is dropped.
	 */
	@Override public void setDisplayName(String name) { }
	@Override public void sendMessage(ChatMessageType position, BaseComponent... message) { sendMessage(message); }
	@Override public void sendMessage(ChatMessageType position, BaseComponent message) { sendMessage(message); }
	@Override public void sendMessage(UUID sender, BaseComponent... message) { sendMessage(message); }
	@Override public void sendMessage(UUID sender, BaseComponent message) { sendMessage(message); }
	@Override public void connect(ServerInfo target) { connect(target, null, ServerConnectEvent.Reason.PLUGIN); }
	@Override public void connect(ServerInfo target, ServerConnectEvent.Reason reason) { connect(target, null, reason); }
	@Override public void connect(ServerInfo target, Callback<Boolean> callback) { connect(target, callback, ServerConnectEvent.Reason.PLUGIN); }
	/**
	 * Runs at once on the calling thread, and the callback gets its result before this returns,
	 * while BungeeCord connects asynchronously; a connect to the player's current server is not
	 * refused either.
	 */
	@Override public void connect(ServerInfo target, Callback<Boolean> callback, ServerConnectEvent.Reason reason) {
		boolean first = server == null;
		ServerConnectEvent event = proxy.getPluginManager().callEvent(new ServerConnectEvent(this, target, reason));
		// as on the proxy, a cancelled first connect that leaves the player connected fails the login
		if (event.isCancelled() && first && connected) disconnect("Cancelled ServerConnectEvent with no server or disconnect.");
		boolean done = !event.isCancelled() && connected;
		if (done) {
			ServerInfo from = server == null ? null : server.getInfo();
			server = ((StubServer) event.getTarget()).connection();
			proxy.show("[" + name + " -> " + event.getTarget().getName() + "]");
			proxy.getPluginManager().callEvent(new ServerSwitchEvent(this, from));
		}
		if (callback != null) callback.done(done, null);
	}
	@Override public void connect(ServerConnectRequest request) { connect(request.getTarget(), null, request.getReason()); }
	@Override public Server getServer() { return server; }
	/**
	 * Fixed values rather than what a client sent: ping 20, view distance 10 and an English
	 * locale.
	 */
	@Override public int getPing() { return 20; }
	@Override public void sendData(String channel, byte[] data) { show("plugin message " + channel, StubServer.decode(data)); }
	@Override public PendingConnection getPendingConnection() { return pending; }
	/**
	 * Does nothing, where BungeeCord sends the text to the player's server as if the player had
	 * typed it.
	 */
	@Override public void chat(String message) { }
	@Override public ServerInfo getReconnectServer() { return null; }
	@Override public void setReconnectServer(ServerInfo server) { }
	@Override public String getUUID() { return uuid.toString().replace("-", ""); }
	@Override public UUID getUniqueId() { return uuid; }
	@Override public Locale getLocale() { return Locale.ENGLISH; }
	@Override public byte getViewDistance() { return 10; }
	@Override public ChatMode getChatMode() { return ChatMode.SHOWN; }
	@Override public boolean hasChatColors() { return true; }
	@Override public SkinConfiguration getSkinParts() { return null; }
	@Override public MainHand getMainHand() { return MainHand.RIGHT; }
	@Override public void setTabHeader(BaseComponent header, BaseComponent footer) {
		setTabHeader(new BaseComponent[] { header }, new BaseComponent[] { footer });
	}
	@Override public void setTabHeader(BaseComponent[] header, BaseComponent[] footer) {
		show("tab header", ChatColor.stripColor(text(header)).trim().replace("\n", " | "));
		show("tab footer", ChatColor.stripColor(text(footer)).trim().replace("\n", " | "));
	}
	/**
	 * Resetting the tab header and sending titles do nothing, not even a printed line.
	 */
	@Override public void resetTabHeader() { }
	@Override public void sendTitle(Title title) { }
	@Override public boolean isForgeUser() { return false; }
	@Override public Map<String, String> getModList() { return new HashMap<String, String>(); }
	/**
	 * No scoreboard, where BungeeCord returns one for each player.
	 */
	@Override public Scoreboard getScoreboard() { return null; }

	private final PendingConnection pending = new PendingConnection() {
		public String getName() { return name; }
		public int getVersion() { return proxy.getProtocolVersion(); }
		public InetSocketAddress getVirtualHost() { return virtualHost; }
		public ListenerInfo getListener() { return null; }
		public String getUUID() { return StubPlayer.this.getUUID(); }
		public UUID getUniqueId() { return uuid; }
		public void setUniqueId(UUID uuid) { }
		// Always online mode; setOnlineMode and setUniqueId change nothing, and there is no
		// listener.
		public boolean isOnlineMode() { return true; }
		public void setOnlineMode(boolean onlineMode) { }
		public boolean isLegacy() { return false; }
		public InetSocketAddress getAddress() { return address; }
		public SocketAddress getSocketAddress() { return address; }
		public void disconnect(String reason) { StubPlayer.this.disconnect(reason); }
		public void disconnect(BaseComponent... reason) { StubPlayer.this.disconnect(reason); }
		public void disconnect(BaseComponent reason) { StubPlayer.this.disconnect(reason); }
		public boolean isConnected() { return connected; }
		public Unsafe unsafe() { return null; }
	};
}

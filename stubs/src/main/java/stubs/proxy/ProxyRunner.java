// Stand-in for running the BungeeCord proxy: starts the web stand-in, loads the plugin jar (or
// classes folder) given as the argument with the NuVotifier stand-in beside it, then reads
// console lines from standard input until "stop". Works in the current directory.
package stubs.proxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.TabCompleteEvent;

import stubs.WebStub;

public class ProxyRunner {

	public final StubProxy proxy;
	private final NuVotifier votifier;

	public ProxyRunner(File plugin) throws Exception {
		WebStub.start();
		proxy = new StubProxy();
		votifier = new NuVotifier(proxy);
		proxy.addPlugin("NuVotifier", votifier);
		proxy.loadPlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		try {
			ProxyRunner runner = new ProxyRunner(new File(args.length > 0 ? args[0] : "MPCore.jar"));
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while (runner.proxy.stopReason == null && (line = in.readLine()) != null) {
				if (!runner.run(line)) break;
			}
			runner.stop();
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	/** Like the proxy's end: every player is disconnected, then the plugins are disabled. */
	public void stop() {
		for (net.md_5.bungee.api.connection.ProxiedPlayer p : proxy.getPlayers()) ((StubPlayer) p).quit();
		proxy.disablePlugins();
		proxy.show("[proxy stopped]");
	}

	/** Runs one console line; false for "stop". */
	public boolean run(String line) throws Exception {
		String[] a = line.trim().split(" ");
		String rest = a.length > 2 ? line.trim().split(" ", 3)[2] : "";
		StubPlayer p = a.length > 1 ? proxy.players.get(a[1].toLowerCase()) : null;
		switch (a[0]) {
		case "":
			break;
		case "join":
			join(a[1], a.length > 2 ? a[2] : "play.network.example", a.length > 3 ? a[3] : "127.0.0.1");
			break;
		case "quit":
			if (p != null) p.quit();
			break;
		case "chat":
			chat(p, rest);
			break;
		case "tab":
			TabCompleteEvent tab = proxy.getPluginManager().callEvent(new TabCompleteEvent(p, p.getServer(), rest, new ArrayList<String>()));
			proxy.show("[" + p.getName() + " tab] " + (tab.isCancelled() ? "(cancelled)"
					: tab.getSuggestions().isEmpty() ? "(sent to the server)" : String.join(", ", tab.getSuggestions())));
			break;
		case "switch":
			p.connect(proxy.getServerInfo(a[2]), ServerConnectEvent.Reason.COMMAND);
			break;
		case "vote":
			votifier.receiveVote(a[1], a[2], a.length > 3 ? a[3] : "127.0.0.1");
			break;
		case "receive":
			receive(a[1], a[2], Arrays.copyOfRange(a, 3, a.length));
			break;
		case "send":
			PluginMessageEvent msg = proxy.getPluginManager().callEvent(new PluginMessageEvent(p, p.getServer(), a[2], bytes(Arrays.copyOfRange(a, 3, a.length))));
			if (!msg.isCancelled()) proxy.show("[" + p.getName() + " plugin message -> " + p.getServer().getInfo().getName() + " " + a[2] + "] " + String.join(" ", Arrays.copyOfRange(a, 3, a.length)));
			break;
		case "wait":
			Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
			break;
		case "stop":
			return false;
		default:
			proxy.show("Unknown console line: " + line);
		}
		return true;
	}

	/** A player logs in and is sent to the first server. Unknown names get offline-mode UUIDs. */
	public StubPlayer join(String name, String virtualHost, String ip) {
		UUID uuid = WebStub.profileUUID(name);
		if (uuid == null) uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		StubPlayer p = new StubPlayer(proxy, name, uuid, virtualHost, ip);
		proxy.players.put(name.toLowerCase(), p);
		proxy.getPluginManager().callEvent(new PostLoginEvent(p));
		if (p.isConnected())
			p.connect(proxy.getServers().values().iterator().next(), ServerConnectEvent.Reason.JOIN_PROXY);
		return p;
	}

	/** Chat or a command typed by a player, through the proxy's chat event. */
	public void chat(StubPlayer p, String text) {
		ChatEvent e = proxy.getPluginManager().callEvent(new ChatEvent(p, p.getServer(), text));
		if (e.isCancelled() || !p.isConnected()) return;
		if (e.isCommand() && proxy.getPluginManager().dispatchCommand(p, e.getMessage().substring(1))) return;
		String server = p.getServer() == null ? "?" : p.getServer().getInfo().getName();
		proxy.show("[" + p.getName() + (e.isCommand() ? " command -> " : " chat -> ") + server + "] " + e.getMessage());
	}

	/** A plugin message from a backend: the subchannel and each argument as UTF strings. */
	public void receive(String serverName, String channel, String... args) throws IOException {
		ServerInfo info = proxy.getServerInfo(serverName);
		List<net.md_5.bungee.api.connection.ProxiedPlayer> on = new ArrayList<>(info.getPlayers());
		proxy.getPluginManager().callEvent(new PluginMessageEvent(((StubServer) info).connection(), on.isEmpty() ? null : on.get(0), channel, bytes(args)));
	}

	/** The subchannel and each argument as UTF strings. */
	private static byte[] bytes(String... args) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		for (String arg : args) out.writeUTF(arg);
		return b.toByteArray();
	}
}

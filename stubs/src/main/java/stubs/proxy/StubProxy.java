// Stand-in for the BungeeCord proxy: a ProxyServer holding players, the servers from
// stubs/servers.yml, a real-time scheduler and bungeecord-api's own PluginManager. What players
// see is printed, one line each, without colour codes.
package stubs.proxy;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import org.yaml.snakeyaml.Yaml;

import stubs.WebStub;

public class StubProxy extends ProxyServer {

	final Map<String, StubPlayer> players = new ConcurrentHashMap<>();
	final Map<String, ServerInfo> servers = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final Scheduler scheduler = new Scheduler();
	private final Logger logger = Logger.getLogger("Proxy");
	private final List<String> channels = new ArrayList<>();
	/** Every line printed, for tests. */
	public final List<String> output = Collections.synchronizedList(new ArrayList<String>());
	public volatile String stopReason;

	@SuppressWarnings("unchecked")
	public StubProxy() throws ReflectiveOperationException {
		// Tests start several proxies in one JVM, so the instance is replaced, not only set once.
		java.lang.reflect.Field instance = ProxyServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, this);
		for (Map.Entry<String, Object> e : WebStub.data("servers.yml").entrySet())
			servers.put(e.getKey(), new StubServer(this, e.getKey(), (Map<String, Object>) e.getValue()));
	}

	/** Prints a line as a player or the console would see it. */
	public void show(String line) {
		line = ChatColor.stripColor(line);
		output.add(line);
		System.out.println(line);
	}

	/**
	 * Loads a plugin the way the proxy does: its bungee.yml, a PluginClassloader over the jar (or
	 * classes folder), its main class, then onLoad and onEnable.
	 */
	public Plugin loadPlugin(File file) throws Exception {
		PluginDescription desc;
		try (URLClassLoader yml = new URLClassLoader(new URL[] { file.toURI().toURL() }, null)) {
			desc = new Yaml().loadAs(yml.getResourceAsStream("bungee.yml"), PluginDescription.class);
		}
		desc.setFile(file);
		java.lang.reflect.Constructor<?> c = Class.forName("net.md_5.bungee.api.plugin.PluginClassloader")
				.getConstructor(ProxyServer.class, PluginDescription.class, URL[].class);
		c.setAccessible(true);
		ClassLoader loader = (ClassLoader) c.newInstance(this, desc, new URL[] { file.toURI().toURL() });
		Plugin plugin = (Plugin) loader.loadClass(desc.getMain()).getDeclaredConstructor().newInstance();
		addPlugin(desc.getName(), plugin);
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	/** Lists a plugin under its name, as loadPlugins does. */
	@SuppressWarnings("unchecked")
	public void addPlugin(String name, Plugin plugin) throws Exception {
		java.lang.reflect.Field f = PluginManager.class.getDeclaredField("plugins");
		f.setAccessible(true);
		((Map<String, Plugin>) f.get(pluginManager)).put(name, plugin);
	}

	public void disablePlugins() {
		for (Plugin plugin : pluginManager.getPlugins())
			plugin.onDisable();
		scheduler.executor.shutdownNow();
	}

	@Override public String getName() { return "StubProxy"; }
	@Override public String getVersion() { return "1.16-R0.4"; }
	/**
	 * Returns the key itself and ignores args, where BungeeCord formats a message from its
	 * translations.
	 */
	@Override public String getTranslation(String name, Object... args) { return name; }
	@Override public Logger getLogger() { return logger; }
	@Override public Collection<ProxiedPlayer> getPlayers() { return new ArrayList<ProxiedPlayer>(players.values()); }
	@Override public ProxiedPlayer getPlayer(String name) {
		for (StubPlayer p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}
	@Override public ProxiedPlayer getPlayer(UUID uuid) {
		for (StubPlayer p : players.values()) if (p.getUniqueId().equals(uuid)) return p;
		return null;
	}
	@Override public Map<String, ServerInfo> getServers() { return servers; }
	@Override public ServerInfo getServerInfo(String name) { return servers.get(name); }
	@Override public PluginManager getPluginManager() { return pluginManager; }
	@Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
	@Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
	@Override public ReconnectHandler getReconnectHandler() { return null; }
	@Override public void setReconnectHandler(ReconnectHandler handler) { }
	@Override public void stop() { stop("Proxy restarting."); }
	/**
	 * Only records the reason and prints it, where BungeeCord kicks everyone and shuts down; here
	 * players stay connected and plugins stay enabled until ProxyRunner sees stopReason.
	 */
	@Override public void stop(String reason) {
		stopReason = reason;
		show("[proxy stopping] " + reason);
	}
	/**
	 * Channels are kept in a list, so a channel registered twice is listed twice and needs two
	 * removals.
	 */
	@Override public void registerChannel(String channel) { channels.add(channel); }
	@Override public void unregisterChannel(String channel) { channels.remove(channel); }
	@Override public Collection<String> getChannels() { return channels; }
	@Override public String getGameVersion() { return "1.11"; }
	@Override public int getProtocolVersion() { return 316; }
	/**
	 * These give null where BungeeCord returns a server info or its console sender.
	 */
	@Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	@Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	@Override public CommandSender getConsole() { return null; }
	@Override public File getPluginsFolder() { return new File("plugins"); }
	@Override public TaskScheduler getScheduler() { return scheduler; }
	@Override public int getOnlineCount() { return players.size(); }
	@Override public void broadcast(String message) { for (StubPlayer p : players.values()) p.sendMessage(message); }
	@Override public void broadcast(BaseComponent... message) { broadcast(TextComponent.toLegacyText(message)); }
	@Override public void broadcast(BaseComponent message) { broadcast(message.toLegacyText()); }
	@Override public Collection<String> getDisabledCommands() { return new HashSet<String>(); }
	/** The proxy's config.yml settings: all off, empty or zero. */
	@Override public ProxyConfig getConfig() {
		return (ProxyConfig) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ProxyConfig.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
	}
	/**
	 * Returns every name that starts with match, even when one name equals it exactly; BungeeCord
	 * then returns only that player.
	 */
	@Override public Collection<ProxiedPlayer> matchPlayer(String match) {
		List<ProxiedPlayer> found = new ArrayList<>();
		for (StubPlayer p : players.values()) if (p.getName().toLowerCase().startsWith(match.toLowerCase())) found.add(p);
		return found;
	}
	@Override public Title createTitle() { return null; }

	/** Runs tasks in real time on background threads. */
	static class Scheduler implements TaskScheduler {
		/**
		 * Two threads serve all tasks, where BungeeCord gives each task its own thread, so two
		 * tasks that block hold up every other task.
		 */
		final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
			Thread t = new Thread(r, "Proxy scheduler");
			t.setDaemon(true);
			return t;
		});
		private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
		private final AtomicInteger ids = new AtomicInteger();

		class Task implements ScheduledTask {
			final int id = ids.incrementAndGet();
			final Plugin owner;
			final Runnable task;
			ScheduledFuture<?> future;
			Task(Plugin owner, Runnable task) { this.owner = owner; this.task = task; }
			public int getId() { return id; }
			public Plugin getOwner() { return owner; }
			public Runnable getTask() { return task; }
			public void cancel() { Scheduler.this.cancel(this); }
			void run() {
				try {
					task.run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}

		public void cancel(int id) { Task t = tasks.remove(id); if (t != null && t.future != null) t.future.cancel(false); }
		public void cancel(ScheduledTask task) { cancel(task.getId()); }
		public int cancel(Plugin plugin) {
			int n = 0;
			for (Task t : new ArrayList<>(tasks.values())) if (t.owner == plugin) { cancel(t); n++; }
			return n;
		}
		public ScheduledTask runAsync(Plugin owner, Runnable task) { return schedule(owner, task, 0, TimeUnit.MILLISECONDS); }
		public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
			Task t = new Task(owner, task);
			tasks.put(t.id, t);
			t.future = executor.schedule(() -> { tasks.remove(t.id); t.run(); }, delay, unit);
			return t;
		}
		public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
			Task t = new Task(owner, task);
			tasks.put(t.id, t);
			// Runs at a fixed rate: a run that overruns the period is followed at once by the
			// next, whereas BungeeCord sleeps for the period after each run.
			t.future = executor.scheduleAtFixedRate(t::run, delay, period, unit);
			return t;
		}
		public Unsafe unsafe() { return null; }
	}
}

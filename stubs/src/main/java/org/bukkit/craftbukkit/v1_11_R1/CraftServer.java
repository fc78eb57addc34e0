// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.CraftServer): the Server
// implementation. MPCore parses the version ("11") from this class's package name.
package org.bukkit.craftbukkit.v1_11_R1;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_11_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_11_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

import stubs.WebStub;
import stubs.server.StubMessages;

/**
 * The stand-in server: one server thread ("Server thread") runs 20 ticks a second in real time.
 * Each tick runs the due sync tasks, then each world's tick, then what was handed to the server
 * thread ({@link #runSync}, {@link #post}) until the next tick is due. What players and the
 * console see is printed by {@link #show(String)}, one line each without colour codes, and kept
 * for tests in {@link #getOutput()}. Log records go to standard error, one line each, and are
 * kept in {@link #getLog()}.
 */
public class CraftServer implements Server {

	private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);
	private static final Logger LOGGER = Logger.getLogger("Minecraft");
	private static volatile CraftServer current;

	static {
		// One handler for the JVM; it records into whichever server is running.
		LOGGER.setUseParentHandlers(false);
		LOGGER.setLevel(Level.ALL);
		LOGGER.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				if (!isLoggable(record)) {
					return;
				}
				String line = "[" + new SimpleDateFormat("HH:mm:ss").format(new Date(record.getMillis())) + " " + record.getLevel() + "]: "
						+ ChatColor.stripColor(record.getMessage());
				System.err.println(line);
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace();
				}
				CraftServer server = current;
				if (server != null) {
					server.log.add(line);
					if (record.getThrown() != null) {
						server.errors.add(record.getThrown());
					}
				}
			}

			@Override
			public void flush() {
				System.err.flush();
			}

			@Override
			public void close() {
			}
		});
	}

	private final CraftPluginManager pluginManager;
	private final CraftScheduler scheduler;
	private final CraftMessenger messenger;
	private final CraftConsoleCommandSender console;
	private final Map<String, CraftPlayer> players = Collections.synchronizedMap(new LinkedHashMap<String, CraftPlayer>());
	private final Set<CraftPlayer> kickedBeforeJoin = Collections.newSetFromMap(new ConcurrentHashMap<CraftPlayer, Boolean>());
	private final Map<String, CraftWorld> worlds = Collections.synchronizedMap(new LinkedHashMap<String, CraftWorld>());
	private final Map<String, PluginCommand> commands = Collections.synchronizedMap(new LinkedHashMap<String, PluginCommand>());
	private final List<String> output = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
	private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
	private final Thread serverThread;
	private volatile boolean running = true;
	private volatile boolean restarting = false;
	private volatile long tick = 0;
	private ScoreboardManager scoreboardManager;

	private final Spigot spigot = new Spigot() {
		/**
		 * Spigot restarts the server: the stand-in prints it and the runner stops.
		 */
		@Override
		public void restart() {
			restarting = true;
			show("[server restarting]");
		}
	};

	/**
	 * Installs itself as Bukkit's server, creates the world "world" and starts ticking.
	 */
	public CraftServer() {
		current = this;
		Bukkit.setServer(this);
		this.pluginManager = new CraftPluginManager(this);
		this.scheduler = new CraftScheduler(LOGGER);
		this.messenger = new CraftMessenger(LOGGER);
		this.console = new CraftConsoleCommandSender(this);
		createWorld("world");
		this.serverThread = new Thread(new Runnable() {
			@Override
			public void run() {
				loop();
			}
		}, "Server thread");
		this.serverThread.setDaemon(true);
		this.serverThread.start();
	}

	// The server thread

	private void loop() {
		long next = System.nanoTime();
		while (running) {
			tick++;
			try {
				scheduler.mainThreadHeartbeat(tick);
			} catch (Throwable t) {
				LOGGER.log(Level.SEVERE, "Exception running the scheduler", t);
			}
			for (CraftWorld world : getCraftWorlds()) {
				try {
					world.tick();
				} catch (Throwable t) {
					LOGGER.log(Level.SEVERE, "Exception ticking world " + world.getName(), t);
				}
			}
			next += TICK_NANOS;
			long now = System.nanoTime();
			if (now - next > TimeUnit.SECONDS.toNanos(2)) {
				// A long stall: do not try to catch up on every missed tick.
				LOGGER.warning("Can't keep up! Skipping " + (now - next) / TICK_NANOS + " ticks");
				next = now;
			}
			// Until the next tick is due, run what was handed to the server thread.
			do {
				Runnable r;
				try {
					r = queue.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
				} catch (InterruptedException e) {
					running = false;
					break;
				}
				if (r != null) {
					try {
						r.run();
					} catch (Throwable t) {
						LOGGER.log(Level.SEVERE, "Exception on the server thread", t);
					}
				}
			} while (running && System.nanoTime() < next);
		}
		Runnable r;
		while ((r = queue.poll()) != null) {
			// Whoever waits for it is told the server stopped.
			if (r instanceof FutureTask) {
				((FutureTask<?>) r).cancel(false);
			}
		}
	}

	public boolean isPrimaryThread() {
		return Thread.currentThread() == serverThread;
	}

	/**
	 * The number of ticks so far.
	 */
	public long getTick() {
		return tick;
	}

	/**
	 * Runs the call on the server thread and waits for it (runs it at once when already there).
	 * Its exception comes out wrapped in a RuntimeException, unless it is one.
	 */
	public <T> T runSync(Callable<T> call) {
		if (isPrimaryThread() || !serverThread.isAlive()) {
			try {
				return call.call();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		FutureTask<T> task = new FutureTask<T>(call);
		queue.add(task);
		try {
			return task.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (ExecutionException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (java.util.concurrent.CancellationException e) {
			throw new IllegalStateException("The server stopped");
		}
	}

	public void runSync(final Runnable runnable) {
		runSync(new Callable<Object>() {
			@Override
			public Object call() {
				runnable.run();
				return null;
			}
		});
	}

	/**
	 * Runs the runnable on the server thread without waiting (at once when already there).
	 */
	public void post(Runnable runnable) {
		if (isPrimaryThread()) {
			runnable.run();
		} else {
			queue.add(runnable);
		}
	}

	/**
	 * Disables the plugins on the server thread, then stops ticking and the scheduler.
	 */
	public void shutdown() {
		if (!running) {
			return;
		}
		runSync(new Runnable() {
			@Override
			public void run() {
				pluginManager.disablePlugins();
			}
		});
		running = false;
		if (!isPrimaryThread()) {
			try {
				serverThread.join(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		scheduler.shutdown();
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * True once a plugin asked for a restart (spigot().restart()).
	 */
	public boolean isRestarting() {
		return restarting;
	}

	// Output

	/**
	 * Prints one line as a player or the console sees it, without colour codes, and keeps it.
	 */
	public void show(String line) {
		line = ChatColor.stripColor(line);
		synchronized (output) {
			output.add(line);
			System.out.println(line);
		}
	}

	/**
	 * Every line shown so far, live (synchronize on it to copy a range).
	 */
	public List<String> getOutput() {
		return output;
	}

	/**
	 * Every log line so far ("[time LEVEL]: message"), live.
	 */
	public List<String> getLog() {
		return log;
	}

	/**
	 * Every exception logged so far (a failing handler, task, command or listener), live.
	 */
	public List<Throwable> getErrors() {
		return errors;
	}

	/**
	 * An outgoing plugin message as text, e.g. "Connect Lobby-2" (see StubMessages.decode).
	 */
	public static String decodePluginMessage(byte[] message) {
		return StubMessages.decode(message);
	}

	// Server

	@Override
	public Logger getLogger() {
		return LOGGER;
	}

	@Override
	public CraftPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public CraftMessenger getMessenger() {
		return messenger;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Spigot spigot() {
		return spigot;
	}

	// Players

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		synchronized (players) {
			return Collections.unmodifiableList(new ArrayList<CraftPlayer>(players.values()));
		}
	}

	/**
	 * Lists the player as online (under the name it logged in with); fires nothing.
	 */
	public void addPlayer(CraftPlayer player) {
		players.put(player.getLoginName().toLowerCase(), player);
	}

	/**
	 * Drops the player from the online list; fires nothing.
	 */
	public void removePlayer(CraftPlayer player) {
		players.values().remove(player);
	}

	/** The operators by UUID, kept across joins as the server's ops list is. */
	private final Set<UUID> operators = ConcurrentHashMap.<UUID>newKeySet();

	public boolean isOperator(UUID uuid) {
		return operators.contains(uuid);
	}

	public void setOperator(UUID uuid, boolean op) {
		if (op) {
			operators.add(uuid);
		} else {
			operators.remove(uuid);
		}
	}

	/**
	 * The online player who logged in with this name (whatever name a disguise gives it now),
	 * or null.
	 */
	public CraftPlayer getPlayerByLoginName(String name) {
		return name == null ? null : players.get(name.toLowerCase());
	}

	/**
	 * A player leaves: PlayerKickEvent first when kicked (kickReason not null), then
	 * PlayerQuitEvent, then the player is dropped from the online list. A player kicked before
	 * joining (during login) is only remembered, see {@link #wasKickedBeforeJoin}. Off the server
	 * thread it is handed to the server thread.
	 */
	public void quit(final CraftPlayer player, final String kickReason) {
		if (!isPrimaryThread() && serverThread.isAlive()) {
			post(new Runnable() {
				@Override
				public void run() {
					quit(player, kickReason);
				}
			});
			return;
		}
		if (!players.containsValue(player)) {
			if (kickReason != null) {
				kickedBeforeJoin.add(player);
			}
			return;
		}
		if (kickReason != null) {
			pluginManager.callEvent(new PlayerKickEvent(player));
		}
		pluginManager.callEvent(new PlayerQuitEvent(player));
		removePlayer(player);
	}

	/**
	 * True if the player was kicked while not yet online (during the login event).
	 */
	public boolean wasKickedBeforeJoin(CraftPlayer player) {
		return kickedBeforeJoin.remove(player);
	}

	/**
	 * The online player whose name is the given one, or else the one whose name starts with it
	 * with the fewest extra letters (case-insensitive), or null.
	 */
	@Override
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		String lower = name.toLowerCase();
		Player found = null;
		int delta = Integer.MAX_VALUE;
		for (Player p : getOnlinePlayers()) {
			if (p.getName().toLowerCase().startsWith(lower) && p.getName().length() - lower.length() < delta) {
				found = p;
				delta = p.getName().length() - lower.length();
			}
		}
		return found;
	}

	@Override
	public Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public Player getPlayer(UUID uuid) {
		for (Player p : getOnlinePlayers()) {
			if (p.getUniqueId().equals(uuid)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * The online player, or else a player known by name only: the UUID the Mojang stand-in gives
	 * the name, or the offline-mode UUID for a name it does not know.
	 */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player online = getPlayerExact(name);
		if (online != null) {
			return online;
		}
		UUID uuid = WebStub.profileUUID(name);
		return new StandInOfflinePlayer(name, uuid != null ? uuid : offlineUUID(name));
	}

	/**
	 * The UUID an offline-mode server gives the name.
	 */
	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// Worlds

	@Override
	public List<World> getWorlds() {
		synchronized (worlds) {
			return new ArrayList<World>(worlds.values());
		}
	}

	private List<CraftWorld> getCraftWorlds() {
		synchronized (worlds) {
			return new ArrayList<CraftWorld>(worlds.values());
		}
	}

	@Override
	public CraftWorld getWorld(String name) {
		return name == null ? null : worlds.get(name.toLowerCase());
	}

	/**
	 * The world with that name, created (empty) if there is none yet.
	 */
	public CraftWorld createWorld(String name) {
		synchronized (worlds) {
			CraftWorld world = worlds.get(name.toLowerCase());
			if (world == null) {
				world = new CraftWorld(this, name);
				worlds.put(name.toLowerCase(), world);
			}
			return world;
		}
	}

	// Commands

	/**
	 * Makes the plugin's plugin.yml commands runnable: by name, by each alias, and as
	 * "plugin:name". A name taken by an earlier plugin stays with it.
	 */
	public void registerCommands(JavaPlugin plugin) {
		for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
			PluginCommand command = plugin.getCommand(entry.getKey());
			List<String> labels = new ArrayList<String>();
			labels.add(entry.getKey());
			Object aliases = entry.getValue().get("aliases");
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) {
					labels.add(String.valueOf(alias));
				}
			} else if (aliases != null) {
				labels.add(aliases.toString());
			}
			synchronized (commands) {
				for (String label : labels) {
					if (!commands.containsKey(label.toLowerCase())) {
						commands.put(label.toLowerCase(), command);
					}
				}
				commands.put(plugin.getName().toLowerCase() + ":" + entry.getKey().toLowerCase(), command);
			}
		}
	}

	/**
	 * The command registered under this name or alias, or null.
	 */
	public PluginCommand getPluginCommand(String label) {
		return commands.get(label.toLowerCase());
	}

	/**
	 * Runs a command line (without the slash) for the sender.
	 *
	 * @return false if no command has that name, true otherwise (whatever the command answered)
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = parts.length == 0 ? null : getPluginCommand(parts[0]);
		if (command == null) {
			return false;
		}
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			LOGGER.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + pluginOf(command), t);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	private String pluginOf(PluginCommand command) {
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (plugin instanceof JavaPlugin && ((JavaPlugin) plugin).getCommand(command.getName()) == command) {
				return plugin.getName();
			}
		}
		return "?";
	}

	// Scoreboards, inventories, items

	@Override
	public synchronized ScoreboardManager getScoreboardManager() {
		if (scoreboardManager == null) {
			scoreboardManager = new CraftScoreboardManager();
		}
		return scoreboardManager;
	}

	/**
	 * @throws IllegalArgumentException if the size is not a multiple of 9
	 */
	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		return new CraftInventory(owner, size, title);
	}

	@Override
	public ItemFactory getItemFactory() {
		return CraftItemFactory.instance();
	}

	// Plugin messages

	/**
	 * Sends the message through every online player (none online: it goes nowhere).
	 *
	 * @throws IllegalArgumentException if the plugin did not register the outgoing channel
	 */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!messenger.isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		}
		for (Player player : getOnlinePlayers()) {
			player.sendPluginMessage(source, channel, message);
		}
	}

	@Override
	public String toString() {
		return "CraftServer{version=v1_11_R1, players=" + players.size() + "}";
	}

	/**
	 * A player known by name only.
	 */
	private final class StandInOfflinePlayer implements OfflinePlayer {

		private final String name;
		private final UUID uuid;
		private boolean op;

		StandInOfflinePlayer(String name, UUID uuid) {
			this.name = name;
			this.uuid = uuid;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return uuid;
		}

		@Override
		public boolean isOnline() {
			return getPlayer(uuid) != null;
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public void setOp(boolean value) {
			this.op = value;
		}

		@Override
		public void setWhitelisted(boolean value) {
		}
	}
}

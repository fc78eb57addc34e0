// Stand-in for running a Spigot 1.11 server: starts the web stand-in, the stand-in server
// (org.bukkit.craftbukkit.v1_11_R1.CraftServer) with the stand-in plugins HolographicDisplays,
// PacketListenerApi and BannerBoard, loads the plugin jar (or classes folder) given as the argument,
// then reads console lines from standard input until "stop". Works in the current directory.
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import me.bigteddy98.bannerboard.api.BannerBoardManager;
import me.bigteddy98.bannerboard.api.PlaceHolder;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

import stubs.WebStub;

/**
 * Console lines (see the README): join, quit, chat, cmd, console, click, use, hand, entity, steer,
 * move, block, receive, inv, board, entities, holograms, placeholder, wait, stop. Each line runs on the
 * server thread, in order, and the next one starts when it is done; "chat" fires its event off the
 * server thread, as a player's connection does, and "wait" lets the ticks go on. Tests use
 * {@link #run(String...)}, which returns what was printed meanwhile.
 */
public class ServerRunner {

	public final CraftServer server;
	/** The loaded plugin (enabled unless its start failed). */
	public final JavaPlugin plugin;
	private volatile boolean stopped = false;

	/**
	 * A server with the plugin whose plugin.yml and classes are on the class path.
	 */
	public ServerRunner() throws Exception {
		this(null);
	}

	/**
	 * A server with the plugin in this jar or classes folder (null: from the class path). Its
	 * classes are loaded through a class loader over the file whose parent is the runner's own.
	 */
	public ServerRunner(File pluginFile) throws Exception {
		WebStub.start();
		server = new CraftServer();
		standIn("HolographicDisplays", HolographicDisplays.class);
		standIn("PacketListenerApi", PacketListenerApi.class);
		standIn("BannerBoard", BannerBoard.class);
		plugin = load(pluginFile);
	}

	public static void main(String[] args) throws Exception {
		try {
			ServerRunner runner = new ServerRunner(new File(args.length > 0 ? args[0] : "MPCore.jar"));
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while (!runner.isStopped() && !runner.server.isRestarting() && (line = in.readLine()) != null) {
				if (!runner.execute(line)) {
					break;
				}
			}
			runner.stop();
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	private void standIn(String name, Class<? extends JavaPlugin> type) throws ReflectiveOperationException {
		final JavaPlugin p = JavaPlugin.create(type, server, new PluginDescriptionFile(name, "1.0-stand-in", type.getName()), new File("plugins", name));
		server.getPluginManager().addPlugin(p);
		server.runSync(new Runnable() {
			@Override
			public void run() {
				server.getPluginManager().enablePlugin(p);
			}
		});
	}

	private JavaPlugin load(File file) throws Exception {
		ClassLoader loader;
		PluginDescriptionFile description;
		if (file == null) {
			loader = ServerRunner.class.getClassLoader();
			InputStream in = loader.getResourceAsStream("plugin.yml");
			if (in == null) {
				throw new IllegalArgumentException("No plugin.yml on the class path");
			}
			try {
				description = new PluginDescriptionFile(in);
			} finally {
				in.close();
			}
		} else {
			if (!file.exists()) {
				throw new IllegalArgumentException("No plugin jar or folder " + file);
			}
			URLClassLoader urlLoader = new URLClassLoader(new URL[] { file.toURI().toURL() }, ServerRunner.class.getClassLoader());
			URL yml = urlLoader.findResource("plugin.yml");
			if (yml == null) {
				throw new IllegalArgumentException("No plugin.yml in " + file);
			}
			InputStream in = yml.openStream();
			try {
				description = new PluginDescriptionFile(in);
			} finally {
				in.close();
			}
			loader = urlLoader;
		}
		Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
		final JavaPlugin p = JavaPlugin.create(main, server, description, new File("plugins", description.getName()));
		server.getPluginManager().addPlugin(p);
		server.registerCommands(p);
		server.runSync(new Runnable() {
			@Override
			public void run() {
				server.getPluginManager().enablePlugin(p);
			}
		});
		return p;
	}

	/**
	 * Disables the plugins and stops the server (once).
	 */
	public synchronized void stop() {
		if (stopped) {
			return;
		}
		stopped = true;
		server.shutdown();
		server.show("[server stopped]");
	}

	/**
	 * True after stop, or once a plugin asked for a restart (the runner then only stops).
	 */
	public boolean isStopped() {
		return stopped || server.isRestarting();
	}

	/**
	 * Runs console lines in order and returns the lines printed meanwhile. "stop", or a restart
	 * asked for by a plugin, stops the server; later lines are skipped.
	 */
	public List<String> run(String... lines) {
		List<String> output = server.getOutput();
		int from = output.size();
		for (String line : lines) {
			if (isStopped()) {
				break;
			}
			if (!execute(line)) {
				stop();
				break;
			}
		}
		if (server.isRestarting()) {
			stop();
		}
		synchronized (output) {
			return new ArrayList<String>(output.subList(from, output.size()));
		}
	}

	/**
	 * Runs one console line and waits for it.
	 *
	 * @return false for "stop", or when a plugin asked for a restart
	 */
	public boolean execute(String line) {
		final String trimmed = line.trim();
		final String[] a = trimmed.split("\\s+");
		String word = a[0].toLowerCase(Locale.ROOT);
		try {
			if (trimmed.isEmpty() || trimmed.startsWith("#")) {
				return true;
			} else if (word.equals("stop")) {
				return false;
			} else if (word.equals("wait")) {
				Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
			} else if (word.equals("chat")) {
				chat(a[1], rest(trimmed, 2));
			} else {
				server.runSync(new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						onServer(a, trimmed);
						return null;
					}
				});
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		} catch (Exception e) {
			server.getLogger().log(Level.SEVERE, "Console line failed: " + trimmed, e);
		}
		return !server.isRestarting();
	}

	/** The text after the first n words. */
	private static String rest(String line, int n) {
		String[] parts = line.split("\\s+", n + 1);
		return parts.length > n ? parts[n] : "";
	}

	private void onServer(String[] a, String line) throws Exception {
		String cmd = a[0].toLowerCase(Locale.ROOT);
		if (cmd.equals("join")) {
			boolean offline = false;
			String ip = "127.0.0.1";
			for (int i = 2; i < a.length; i++) {
				if (a[i].equalsIgnoreCase("offline")) {
					offline = true;
				} else {
					ip = a[i];
				}
			}
			join(a[1], ip, offline);
			return;
		}
		if (cmd.equals("console")) {
			String command = rest(line, 1);
			if (command.startsWith("/")) {
				command = command.substring(1);
			}
			if (!server.dispatchCommand(server.getConsoleSender(), command)) {
				server.getConsoleSender().sendMessage("Unknown command.");
			}
			return;
		}
		if (cmd.equals("block")) {
			World world = a.length > 6 ? server.createWorld(a[6]) : server.getWorlds().get(0);
			if (a.length == 4) {
				// without a material: shows the block, e.g. a cauldron's water level as its data
				Block shown = world.getBlockAt(new Location(world, Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
				server.show("[block " + a[1] + " " + a[2] + " " + a[3] + "] " + shown.getType() + (shown.getData() != 0 ? ":" + shown.getData() : ""));
				return;
			}
			Material type;
			try {
				type = Material.valueOf(a[4].toUpperCase(Locale.ROOT));
			} catch (IllegalArgumentException e) {
				server.show("Unknown material: " + a[4]);
				return;
			}
			Block block = world.getBlockAt(new Location(world, Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
			block.setType(type);
			if (a.length > 5) {
				block.setData(Byte.parseByte(a[5]));
			}
			return;
		}
		if (cmd.equals("entities")) {
			entities();
			return;
		}
		if (cmd.equals("holograms")) {
			holograms();
			return;
		}
		if (!cmd.matches("quit|cmd|click|use|hand|sneak|entity|steer|move|receive|inv|board|placeholder")) {
			server.show("Unknown console line: " + line);
			return;
		}
		if (a.length < 2) {
			server.show("Missing player name: " + line);
			return;
		}
		CraftPlayer p = player(a[1]);
		if (p == null) {
			server.show("Unknown player: " + a[1]);
			return;
		}
		if (cmd.equals("quit")) {
			server.quit(p, null);
		} else if (cmd.equals("cmd")) {
			command(p, rest(line, 2));
		} else if (cmd.equals("click")) {
			click(p, Integer.parseInt(a[2]), a.length > 3 && a[3].equalsIgnoreCase("right"), a.length > 4 && a[4].equalsIgnoreCase("shift"));
		} else if (cmd.equals("use")) {
			boolean left = a.length > 2 && a[2].equalsIgnoreCase("left");
			int at = a.length > 2 && (a[2].equalsIgnoreCase("left") || a[2].equalsIgnoreCase("right")) ? 3 : 2;
			Block block = null;
			if (a.length >= at + 3) {
				block = p.getWorld().getBlockAt(new Location(p.getWorld(), Integer.parseInt(a[at]), Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2])));
			}
			use(p, left, block);
		} else if (cmd.equals("sneak")) {
			p.setSneaking(a.length < 3 || Boolean.parseBoolean(a[2]));
		} else if (cmd.equals("hand")) {
			p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
		} else if (cmd.equals("entity")) {
			entity(p, Integer.parseInt(a[2]), a.length > 3 && a[3].equalsIgnoreCase("left"));
		} else if (cmd.equals("steer")) {
			// the keys a rider holds (forward, strafe, jump) until the next steer; a ridden pet reads them each tick
			p.getHandle().bf = Float.parseFloat(a[2]);
			p.getHandle().be = a.length > 3 ? Float.parseFloat(a[3]) : 0.0F;
			p.getHandle().setJumping(a.length > 4 && a[4].equalsIgnoreCase("jump"));
		} else if (cmd.equals("move")) {
			World world = a.length > 5 ? server.createWorld(a[5]) : p.getWorld();
			move(p, new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
		} else if (cmd.equals("receive")) {
			server.getMessenger().dispatchIncomingMessage(p, a[2], StubMessages.encode(a[3], rest(line, 4)));
		} else if (cmd.equals("inv")) {
			p.printInventory();
		} else if (cmd.equals("board")) {
			board(p);
		} else if (cmd.equals("placeholder")) {
			PlaceHolder placeHolder = BannerBoardManager.getAPI().getPlaceHolders().get(a[2]);
			server.show("[" + p.getLoginName() + " placeholder " + a[2] + "] " + (placeHolder == null ? "(none)" : placeHolder.onReplace(p)));
		}
	}

	// Players

	/**
	 * The online player with this name, or null.
	 */
	public CraftPlayer player(String name) {
		return server.getPlayerByLoginName(name);
	}

	/**
	 * A player logs in (PlayerLoginEvent) and, unless kicked meanwhile, joins (PlayerJoinEvent).
	 * The UUID is the one the Mojang stand-in gives the name, or the offline-mode one for
	 * {@code offline} or an unknown name. Runs on the server thread.
	 *
	 * @return the player, or null if kicked during login
	 */
	public CraftPlayer join(final String name, final String ip, final boolean offline) {
		return server.runSync(new Callable<CraftPlayer>() {
			@Override
			public CraftPlayer call() {
				CraftPlayer old = player(name);
				if (old != null) {
					old.kickPlayer("You logged in from another location");
				}
				UUID uuid = offline ? null : WebStub.profileUUID(name);
				if (uuid == null) {
					uuid = CraftServer.offlineUUID(name);
				}
				CraftPlayer p = new CraftPlayer(server, (CraftWorld) server.getWorlds().get(0), name, uuid, ip);
				server.getPluginManager().callEvent(new PlayerLoginEvent(p));
				if (server.wasKickedBeforeJoin(p)) {
					return null;
				}
				server.addPlayer(p);
				server.getPluginManager().callEvent(new PlayerJoinEvent(p));
				return p;
			}
		});
	}

	/**
	 * A chat line: a "/command", or AsyncPlayerChatEvent fired on the calling thread (off the
	 * server thread) and, if not cancelled, "&lt;NAME&gt; text" shown to everyone.
	 */
	public void chat(String name, final String text) {
		final CraftPlayer p = player(name);
		if (p == null) {
			server.show("Unknown player: " + name);
			return;
		}
		if (text.startsWith("/")) {
			server.runSync(new Runnable() {
				@Override
				public void run() {
					command(p, text.substring(1));
				}
			});
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(!server.isPrimaryThread(), p, text);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			for (Player other : server.getOnlinePlayers()) {
				other.sendMessage("<" + p.getName() + "> " + e.getMessage());
			}
		}
	}

	private void command(CraftPlayer p, String command) {
		if (command.startsWith("/")) {
			command = command.substring(1);
		}
		if (!server.dispatchCommand(p, command)) {
			p.sendMessage("Unknown command.");
		}
	}

	/**
	 * A click on a raw slot of the player's open view: InventoryClickEvent with the top
	 * inventory, the slot and its item.
	 */
	private void click(CraftPlayer p, int slot, boolean right, boolean shift) {
		CraftInventoryView view = p.getOpenInventory();
		server.getPluginManager().callEvent(new InventoryClickEvent(p, view.getTopInventory(), view.getSlotType(slot), slot, view.getItem(slot), right, shift));
	}

	/**
	 * A right (or left) click with the held item, in the air or on a block.
	 */
	private void use(CraftPlayer p, boolean left, Block block) {
		ItemStack item = p.getItemInHand();
		if (item != null && item.getType() == Material.AIR) {
			item = null;
		}
		Action action = block == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR) : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, action, item, block));
	}

	/**
	 * A right click on an entity: PlayerInteractAtEntityEvent, then (unless that was cancelled)
	 * PlayerInteractEntityEvent, as the client sends both; a left click is an attack
	 * (EntityDamageByEntityEvent).
	 */
	private void entity(CraftPlayer p, int id, boolean left) {
		Entity target = null;
		for (World world : server.getWorlds()) {
			for (Entity e : world.getEntitiesByClass(Entity.class)) {
				if (e.getEntityId() == id) {
					target = e;
				}
			}
		}
		if (target == null) {
			server.show("Unknown entity: " + id);
			return;
		}
		if (left) {
			server.getPluginManager().callEvent(new EntityDamageByEntityEvent(p, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK));
			return;
		}
		PlayerInteractAtEntityEvent at = new PlayerInteractAtEntityEvent(p, target, EquipmentSlot.HAND);
		server.getPluginManager().callEvent(at);
		if (!at.isCancelled()) {
			PlayerInteractEntityEvent e = new PlayerInteractEntityEvent(p, target, EquipmentSlot.HAND);
			server.getPluginManager().callEvent(e);
			// the vanilla right click: a horse lets the player mount it
			if (!e.isCancelled() && target instanceof org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity)
				((org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity) target).getHandle().interact(p.getHandle(), net.minecraft.server.v1_11_R1.EnumHand.MAIN_HAND);
		}
	}

	/**
	 * PlayerMoveEvent from where the player is to the location (keeping yaw and pitch); unless
	 * it is cancelled or a handler teleported the player, the player stands there, without a
	 * teleport line. A player then standing in a PORTAL block gets a PlayerPortalEvent.
	 */
	private void move(CraftPlayer p, Location to) {
		Location from = p.getLocation();
		Location before = from.clone();
		to.setYaw(from.getYaw());
		to.setPitch(from.getPitch());
		PlayerMoveEvent e = new PlayerMoveEvent(p, from, to);
		server.getPluginManager().callEvent(e);
		if (e.isCancelled() || !p.getLocation().equals(before)) {
			// cancelled, or a handler teleported the player: the teleport wins
			return;
		}
		Location dest = e.getTo();
		((CraftWorld) dest.getWorld()).getHandle().moveIn(p.getHandle());
		p.getHandle().setLocation(dest.getX(), dest.getY(), dest.getZ(), dest.getYaw(), dest.getPitch());
		Location now = p.getLocation();
		if (now.getBlock().getType() == Material.PORTAL) {
			server.getPluginManager().callEvent(new PlayerPortalEvent(p, now, now.clone()));
		}
	}

	// What the console asks to see

	private void board(CraftPlayer p) {
		Scoreboard board = p.getScoreboard();
		List<String> lines = new ArrayList<String>();
		List<String> teams = new ArrayList<String>();
		if (board instanceof CraftScoreboard) {
			lines = ((CraftScoreboard) board).sidebarLines();
			teams = ((CraftScoreboard) board).teamLines();
		}
		server.show("[" + p.getLoginName() + " board] " + (lines.isEmpty() ? "(no sidebar)" : lines.get(0)));
		for (String l : lines.subList(Math.min(1, lines.size()), lines.size())) {
			server.show("  " + l);
		}
		for (String l : teams) {
			server.show("  " + l);
		}
	}

	private void entities() {
		int count = 0;
		for (World world : server.getWorlds()) {
			for (Entity e : world.getEntitiesByClass(Entity.class)) {
				Location l = e.getLocation();
				String name = e instanceof Player ? " " + ((Player) e).getName() : e.getCustomName() == null ? "" : " \"" + e.getCustomName() + "\"";
				server.show("[entity " + e.getEntityId() + "] " + e.getType() + name + " "
						+ world.getName() + " " + String.format(Locale.ROOT, "%.1f %.1f %.1f", l.getX(), l.getY(), l.getZ()));
				count++;
			}
		}
		if (count == 0) {
			server.show("[entities] none");
		}
	}

	private void holograms() {
		int count = 0;
		for (org.bukkit.plugin.Plugin owner : server.getPluginManager().getPlugins()) {
			for (Hologram h : HologramsAPI.getHolograms(owner)) {
				Location l = h.getLocation();
				StringBuilder s = new StringBuilder("[hologram] " + (l.getWorld() == null ? "?" : l.getWorld().getName()) + " "
						+ String.format(Locale.ROOT, "%.1f %.1f %.1f", l.getX(), l.getY(), l.getZ()));
				if (h.getVisibilityManager().isVisibleByDefault()) {
					s.append(" (everyone)");
				} else {
					List<String> names = new ArrayList<String>();
					for (Player p : server.getOnlinePlayers()) {
						if (h.getVisibilityManager().isVisibleTo(p)) {
							names.add(p.getName());
						}
					}
					s.append(" (").append(names.isEmpty() ? "nobody" : String.join(", ", names)).append(")");
				}
				for (int i = 0; i < h.size(); i++) {
					HologramLine line = h.getLine(i);
					s.append(i == 0 ? ": " : " | ");
					if (line instanceof TextLine) {
						s.append(((TextLine) line).getText());
					} else if (line instanceof ItemLine) {
						s.append(CraftInventory.describe(((ItemLine) line).getItemStack()));
					}
				}
				server.show(ChatColor.stripColor(s.toString()));
				count++;
			}
		}
		if (count == 0) {
			server.show("[holograms] none");
		}
	}
}

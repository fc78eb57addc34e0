package me.Welveza.MPCore.Bukkit.lobbies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import me.Welveza.MPCore.Bukkit.lobbies.menus.LobbySelector;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.server.ServerJobs;

/**
 * The lobby jobs (issue "Lobby jobs on the stand-in server") on a server flagged as a lobby: join,
 * moving (jump plates, portals), the game menu, the lobby selector and the statistics hologram.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LobbyJobsTest extends ServerJobs {

	static final String CONFIG = "MPCore:\n"
			+ "  settings:\n"
			+ "    deop_On_quit_and_join: false\n"
			+ "    lobbies:\n"
			+ "      islobby: true\n"
			+ "      SpawnLocation: 0.5;65;0.5;90;0;world\n"
			+ "      PortalTPLocation: 20.5;65;20.5;180;0;world\n"
			+ "      JumpPlates:\n"
			+ "      - 5;64;0;world\n"
			+ "      holograms:\n"
			+ "        PlayerStatisticsLocation: 3.5;66;3.5;world\n";

	static long started;

	@BeforeAll
	static void setUp() throws Exception {
		start(CONFIG);
		started = System.currentTimeMillis();
		// Carol (Moderator) may be op from this address; Alice has no rank.
		sql("DELETE FROM MPC_OP_Players WHERE uuid IN ('" + ALICE + "', '" + CAROL + "')",
				"INSERT INTO MPC_OP_Players (uuid, ip, can_op) VALUES ('" + CAROL + "', '127.0.0.1', 1)",
				"DELETE FROM MPC_PlayerIncognito WHERE uuid IN ('" + ALICE + "', '" + CAROL + "')",
				"DELETE FROM MPC_Player WHERE uuid = '" + CAROL + "'",
				"INSERT INTO MPC_Player (uuid, username) VALUES ('" + CAROL + "', 'Carol')");
		run("block 5 64 0 STONE_PLATE", "block 6 64 2 STONE_PLATE", "block 8 64 0 PORTAL");
	}

	@Test
	@Order(1)
	void join() throws Exception {
		List<String> out = run("join Alice", "inv Alice");
		assertTrue(shows(out, "[Alice teleported]", "world 0.5 65.0 0.5"));
		assertTrue(shows(out, "[Alice gamemode]", "ADVENTURE"));
		assertTrue(shows(out, "[Alice health]", "20.0"));
		assertTrue(shows(out, "[Alice food]", "20"));
		assertTrue(shows(out, "  slot 3: NETHER_STAR", "Lobby Selector"));
		assertTrue(shows(out, "  slot 5: COMPASS", "Game Menu"));

		// An op of a staff rank keeps the game mode (op is granted from the database after the
		// join, so it counts from the next join); an op without one does not.
		assertTrue(shows(runUntil(3, "[Carol op]", "true", "join Carol"), "[Carol op]", "true"));
		out = run("join Carol");
		assertTrue(shows(out, "[Carol teleported]", "world 0.5 65.0 0.5"));
		assertFalse(shows(out, "[Carol gamemode]", ""));
		runner.server.runSync(() -> runner.player("Alice").setOp(true));
		assertTrue(shows(run("join Alice"), "[Alice gamemode]", "ADVENTURE"));

		CraftPlayer alice = runner.player("Alice");
		assertTrue(cancelled(() -> new PlayerDropItemEvent(alice, ((CraftWorld) alice.getWorld()).dropItem(alice.getLocation(), new ItemStack(Material.BOW)))));
		assertTrue(cancelled(() -> new EntityDamageEvent(alice, EntityDamageEvent.DamageCause.FALL)));
		assertTrue(cancelled(() -> new FoodLevelChangeEvent(alice)));
		assertTrue(cancelled(() -> new WeatherChangeEvent(true)));
		assertFalse(cancelled(() -> new WeatherChangeEvent(false)));
	}

	@Test
	@Order(2)
	void moving() {
		List<String> out = run("move Alice 4.5 64 0.5", "move Alice 5.5 64 0.5");
		assertTrue(shows(out, "[Alice velocity]", "-10.0 1.0 0.0"));
		assertTrue(shows(out, "[Alice effect]", "SMOKE 5.0 64.0 0.0"));
		assertTrue(shows(out, "[Alice effect]", "MOBSPAWNER_FLAMES 5.0 64.0 0.0"));
		assertTrue(shows(out, "[Alice sound]", "ENTITY_IRONGOLEM_HURT"));
		// a plate not listed in JumpPlates does nothing
		assertFalse(shows(run("move Alice 6.5 64 2.5"), "[Alice velocity]", ""));

		out = runUntil(2, "[Alice opened]", "Game Menu (54 slots)", "move Alice 8.5 64 0.5");
		assertTrue(shows(out, "[Alice teleported]", "world 20.5 65.0 20.5"));
		assertTrue(shows(out, "[Alice opened]", "Game Menu (54 slots)"));
		// a portal event (a move within the portal block, which the move handler skips)
		out = runUntil(2, "[Alice opened]", "Game Menu (54 slots)", "block 20 65 20 PORTAL", "move Alice 20.7 65 20.7");
		assertTrue(shows(out, "[Alice teleported]", "world 20.5 65.0 20.5"));
		assertTrue(shows(out, "[Alice opened]", "Game Menu (54 slots)"));
	}

	@Test
	@Order(3)
	void lobbySelector() {
		assertTrue(shows(run("hand Alice 3", "use Alice right"), "[Alice opened]", "Loading Lobbies... (0 slots)"));
		// the open view is rebuilt every 5 s
		List<String> out = runUntil(7, "[Alice opened]", "Lobby Selector (18 slots)", "receive Alice BungeeCord GetServer Lobby-1",
				"receive Alice BungeeCord GetServers \"KitPvP-1, Lobby-1, Lobby-2, Lobby-3\"",
				"receive Alice MPCore ServerData Lobby-1 3 50 true",
				"receive Alice MPCore ServerData Lobby-2 7 50 true",
				"receive Alice MPCore ServerData Lobby-3 0 50 false");
		assertTrue(shows(out, "[Alice opened]", "Lobby Selector (18 slots)"));
		assertTrue(shows(out, "  slot 0: STAINED_CLAY:5", "\"Lobby #1\" | Players: 3/50 |  | MPC::lobbyselector.current"));
		assertTrue(shows(out, "  slot 1: QUARTZ_BLOCK", "\"Lobby #2\" | Players: 7/50 |  | MPC::lobbyselector.connect"));
		assertTrue(shows(out, "  slot 2: STAINED_CLAY:14", "\"Lobby #3\""));
		assertTrue(shows(run("click Alice 1"), "[Alice plugin message BungeeCord]", "Connect Lobby-2"));
		// a plain quartz block of her own (raw slot 18 is her inventory slot 9) is no lobby entry
		runner.server.runSync(() -> runner.player("Alice").getInventory().setItem(9, new ItemStack(Material.QUARTZ_BLOCK)));
		int errors = runner.server.getErrors().size();
		run("click Alice 18");
		assertEquals(0, errorsSince(errors, LobbySelector.class));
		assertTrue(shows(run("click Alice 0"), "[Alice teleported]", "world 0.5 65.0 0.5"));
	}

	@Test
	@Order(4)
	void gameMenu() {
		List<String> out = run("receive Alice MPCore ServerData KitPvP-1 12 100 true", "hand Alice 5", "use Alice right");
		assertTrue(shows(out, "[Alice opened]", "Game Menu (54 slots)"));
		assertTrue(shows(out, "  slot 20: BOW", "\"KitPvP\" |  | Players: 12 |"));
		assertTrue(shows(out, "  slot 22: GRASS", "Players: Server not found!"));
		assertTrue(shows(run("click Alice 20"), "[Alice plugin message BungeeCord]", "Connect KitPvP-1"));
		// the open menu is rebuilt every 5 s
		out = runUntil(7, "  slot 20: BOW", "Players: 15 |", "receive Alice MPCore ServerData KitPvP-1 15 100 true");
		assertTrue(shows(out, "  slot 20: BOW", "Players: 15 |"));
	}

	@Test
	@Order(5)
	void statisticsHologram() throws Exception {
		assertTrue(shows(run("holograms"), "[hologram] world 3.5 66.0 3.5 (Carol): Carol's | ", "Coins: 0 | Blends: 0 | Rewards: 0 | Rank: Mod |"));
		sql("UPDATE MPC_Player SET coins = 120, blends = 3, vote_rewards = 2 WHERE uuid = '" + CAROL + "'");
		// the refresh runs 30 s after the start, then every 30 s
		boolean refreshed = false;
		while (!refreshed && System.currentTimeMillis() - started < 40000) {
			refreshed = shows(run("wait 0.5", "holograms"), "[hologram] world 3.5 66.0 3.5 (Carol)", "Coins: 120 | Blends: 3 | Rewards: 2");
		}
		assertTrue(refreshed);
		assertTrue(System.currentTimeMillis() - started >= 29000);

		int lines = Holograms.hologramLines.size();
		List<String> out = run("quit Carol", "holograms");
		assertFalse(shows(out, "[hologram]", "Carol"));
		assertTrue(shows(out, "[hologram]", "(Alice): Alice's"));
		assertEquals(lines - 1, Holograms.hologramLines.size());
	}

	@Test
	@Order(6)
	void statisticsOnServerThread() {
		// the refreshed statistics are set on the server thread
		final List<Boolean> onServerThread = new CopyOnWriteArrayList<>();
		runner.server.runSync(() -> {
			Holograms.hologramLines.values().iterator().next().put(Holograms.HologramLineType.RANK, new TextLine(null, "") {
				@Override
				public void setText(String text) {
					onServerThread.add(runner.server.isPrimaryThread());
				}
			});
			Holograms.refreshHologram(runner.player("Alice"));
		});
		for (int i = 0; i < 50 && onServerThread.isEmpty(); i++) run("wait 0.1");
		assertFalse(onServerThread.isEmpty());
		assertFalse(onServerThread.contains(false));
	}

	@Test
	@Order(7)
	void quitBeforeStatisticsLoad() {
		// Carol joins and is kicked in the same tick, before her statistics load
		int errors = runner.server.getErrors().size();
		runner.server.runSync(() -> runner.join("Carol", "127.0.0.1", false).kickPlayer("bye"));
		run("wait 1");
		assertEquals(0, errorsSince(errors, Holograms.class));
	}

	/** Runs the lines, then waits (up to the seconds given) until a line shows the text. */
	private static List<String> runUntil(double seconds, String start, String text, String... lines) {
		List<String> out = run(lines);
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!shows(out, start, text) && System.currentTimeMillis() < end) {
			out.addAll(run("wait 0.1"));
		}
		return out;
	}

	/** How many errors logged since the first ones went through the given class. */
	private static int errorsSince(int first, Class<?> part) {
		List<Throwable> errors = new ArrayList<>(runner.server.getErrors());
		int count = 0;
		for (Throwable t : errors.subList(first, errors.size())) {
			if (Arrays.toString(t.getStackTrace()).contains(part.getName())) count++;
		}
		return count;
	}

	/** Fires the event on the server thread and tells whether the plugin cancelled it. */
	private static boolean cancelled(final Callable<Event> event) {
		return runner.server.runSync(() -> {
			Event e = event.call();
			runner.server.getPluginManager().callEvent(e);
			return ((Cancellable) e).isCancelled();
		});
	}
}

/*
 * Drives one shared server runner through a fixed sequence of tests, with the Order annotations
 * setting the sequence. The sequence matters because state carries over: the rows seeded in the
 * first test, the players who joined, Carol's disguise and Alice's positions are all read by later
 * tests. Console-style lines go to run, which returns the output lines they produced. The
 * assertions search those lines or read the database back through value. The last test stops the
 * runner.
 */
package me.Welveza.MPCore.Bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.server.v1_11_R1.PacketPlayOutCustomSoundEffect;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaItem;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftObjective;
import org.bukkit.craftbukkit.v1_11_R1.scoreboard.CraftScoreboard;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.menus.DeliveryAngel;
import me.Welveza.MPCore.Bukkit.scoreboard.ScoreBoard;
import me.Welveza.MPCore.Bukkit.soundcanceller.SoundSendEvent;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import stubs.server.ServerJobs;
import stubs.server.ServerRunner;

/**
 * The core server jobs, driven through the server runner's console lines. Alice has no rank, Bob
 * is Lead-Developer, Carol Moderator, Erin Enchanter; Mallory is unknown to the Mojang stand-in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerJobsTest extends ServerJobs {

	/**
	 * .MPSDATA is deleted first, so the first start has no server id. The server is expected to
	 * restart and write server_id: null back into that file before the tables are seeded and the
	 * plugin is started for real.
	 */
	@Test
	@Order(1)
	void startGatesOnServerIdThenWritesConfig() throws Exception {
		new File(".MPSDATA").delete();
		runner = new ServerRunner();
		assertTrue(runner.server.getOutput().contains("[server restarting]"));
		assertTrue(new String(Files.readAllBytes(new File(".MPSDATA").toPath())).contains("server_id: null"));
		runner.stop();

		sql("DELETE FROM MPC_Player WHERE uuid IN ('" + ALICE + "', '" + BOB + "', '" + CAROL + "')",
				"INSERT INTO MPC_Player (uuid, username, logins, language, coins, vote_rewards) VALUES ('" + ALICE + "', 'Alice', 1, 'nl', 42, 0), ('" + BOB + "', 'Bob', 1, 'en', 0, 0)",
				"DELETE FROM MPC_OP_Players", "INSERT INTO MPC_OP_Players (uuid, ip, can_op) VALUES ('" + BOB + "', '127.0.0.1', 1)",
				"DELETE FROM MPC_PlayerSettings", "DELETE FROM MPC_PlayerIncognito", "DELETE FROM MPC_ArmorStands",
				"INSERT INTO MPC_ArmorStands (server_id, type, world, x, y, z) VALUES (2, 'MPCore_lobby_scientist', 'world', 5, 64, 5)");
		start(null);
		String config = new String(Files.readAllBytes(new File("plugins/MPCore/config.yml").toPath()));
		// The written config must keep islobby off and tpa on; the tpa test depends on the latter.
		assertTrue(config.contains("islobby: false") && config.contains("enabletpa: true"), config);
		// Alice has no rank, so tppos is refused with the no-permission key. vanity is expected to
		// be off, so VanityCommand answers with the not-enabled error instead of opening a menu.
		List<String> out = run("join Alice", "wait 0.3", "cmd Alice tppos 10 70 10", "cmd Alice vanity", "console wardz");
		assertTrue(shows(out, "[Alice] ", "global.error.noperm_command"), out.toString());
		assertTrue(shows(out, "[Alice] ", "not enabled"), out.toString());
		// The console command's effect is checked in the server log rather than in player output.
		assertTrue(runner.server.getLog().toString().contains("Wardz system made by"));
	}

	@Test
	@Order(2)
	void joinOpsFromTableWritesGeoIpAndQuitDeops() throws Exception {
		// Bob joins from the address of his op row, so he is first deopped and then opped. His
		// country columns are expected to hold NL Netherlands at latitude 52.3740, and quitting
		// deops him again.
		List<String> out = run("join Bob 127.0.0.1", "wait 0.5");
		assertTrue(out.contains("[Bob op] false") && out.contains("[Bob op] true"), out.toString());
		assertEquals("NL Netherlands 52.3740", value("SELECT CONCAT(country_code, ' ', country_name, ' ', latitude) FROM MPC_Player WHERE uuid='" + BOB + "'"));
		assertTrue(run("quit Bob").contains("[Bob op] false"));
		// the grant waits for the server thread: a tick kept busy while the database answers sees none
		AtomicBoolean opInBusyTick = new AtomicBoolean();
		// Bob joins inside a server-thread task. The task scheduled from it parks the server
		// thread for 500 ms, so opInBusyTick records whether the op grant landed within that tick.
		runner.server.runSync(() -> {
			runner.join("Bob", "127.0.0.1", false);
			runner.server.getScheduler().runTask(runner.plugin, () -> {
				LockSupport.parkNanos(500_000_000L);
				opInBusyTick.set(runner.player("Bob").isOp());
			});
		});
		assertTrue(run("wait 1.5").contains("[Bob op] true"));
		assertFalse(opInBusyTick.get());
		run("quit Bob");
		assertFalse(run("join Bob 10.0.0.7", "wait 0.5").contains("[Bob op] true"));
	}

	@Test
	@Order(3)
	void incognitoPlayerIsDisguised() throws Exception {
		// Carol gets an enabled incognito row with name Ghost, skin s1 and rank Helper. Her name,
		// her chat line and her textures property must all take those values.
		sql("DELETE FROM MPC_SkinStorage",
				"INSERT INTO MPC_SkinStorage (uid, texture_value, texture_signature, texture_url) VALUES ('s1', 'dGV4dHVyZQ==', 'c2ln', 'http://textures.example/s1')",
				"INSERT INTO MPC_PlayerIncognito (uuid, enabled, name, skin_uid, `rank`) VALUES ('" + CAROL + "', 1, 'Ghost', 's1', 'Helper')");
		run("join Carol", "wait 0.2");
		assertEquals("Ghost", runner.player("Carol").getName());
		List<String> out = run("chat Carol boo");
		assertTrue(shows(out, "[Alice] ", "Helper Ghost » boo"), out.toString());
		assertEquals("dGV4dHVyZQ==", runner.player("Carol").getProfile().getProperties().get("textures").iterator().next().getValue());
	}

	@Test
	@Order(4)
	void offlineAccountIsKickedAndStaffWarned() {
		// both look-ups run at the same time
		List<String> out = run("join Mallory offline", "join Erin", "wait 0.5");
		// Bob, as staff, gets the warning about Mallory. Mallory is kept off the whitelist and
		// kicked, while Erin's join is not kicked.
		assertTrue(shows(out, "[Bob] ", "Mallory tried to join in offline mode!"), out.toString());
		assertTrue(out.contains("[Mallory whitelisted] false"));
		assertTrue(shows(out, "[Mallory kicked] ", "offline account"));
		assertFalse(shows(out, "[Erin kicked]", ""));
	}

	@Test
	@Order(5)
	void chatLineCarriesRankToEveryone() {
		List<String> out = run("chat Bob hello all");
		// Bob's line carries his Lead Dev prefix to every player. Alice's prefix is empty, so
		// C.chat puts no space before her name.
		assertTrue(out.contains("[Alice] Lead Dev Bob » hello all") && out.contains("[Erin] Lead Dev Bob » hello all"), out.toString());
		assertTrue(run("chat Alice hi").contains("[Bob] Alice » hi"));
	}

	@Test
	@Order(6)
	void mainCommandForStaffOnly() {
		assertTrue(shows(run("cmd Bob MPCore cleartranslationcache"), "[Bob] ", "Translation cache cleared!"));
		assertTrue(shows(run("cmd Bob MPCore reload config"), "[Bob] ", "Reloaded config."));
		assertTrue(shows(run("cmd Bob MPCore reload armorstands"), "[Bob] ", "Reloaded armorstands."));
		assertTrue(shows(run("cmd Alice MPCore reload config"), "[Alice] ", "global.error.noperm_command"));
		// The error count is compared before and after, so MPCore test passes only if it adds no
		// server error.
		int errors = runner.server.getErrors().size();
		run("cmd Bob MPCore test");
		assertEquals(errors, runner.server.getErrors().size());
	}

	@Test
	@Order(7)
	void teleportCommandsFollowRanksAndSettings() {
		// Alice stands at 20 64 20, so every teleport to her shows up with those coordinates.
		run("move Alice 20 64 20");
		List<String> out = run("cmd Carol tp Alice");
		assertTrue(out.contains("[Carol teleported] world 20.0 64.0 20.0"), out.toString());
		// Alice has no rank, so her tp to Carol must not move her.
		assertFalse(shows(run("cmd Alice tp Carol"), "[Alice teleported]", ""));
		// Once tptoggle turns Alice's teleporting off, Carol's tp is refused, while Bob's tpo
		// still reaches her.
		assertTrue(shows(run("cmd Alice tptoggle"), "[Alice] ", "tp.info.turned_tp_off"));
		assertTrue(shows(run("cmd Carol tp Alice"), "[Carol] ", "tp.error.target_teleporting_disabled"));
		List<String> tpo = run("cmd Bob tpo Alice");
		assertTrue(tpo.contains("[Bob teleported] world 20.0 64.0 20.0"), tpo.toString());
		// Carol is disguised with the Helper rank, below tphere's Moderator
		assertFalse(shows(run("cmd Carol tpohere Alice"), "[Alice teleported]", ""));
		// Alice's teleporting is still off here, so Bob's tphere is refused while tpohere brings
		// her over.
		assertFalse(shows(run("cmd Bob tphere Alice"), "[Alice teleported]", ""));
		assertTrue(run("cmd Bob tpohere Alice").contains("[Alice teleported] world 20.0 64.0 20.0"));
		// The second tptoggle turns Alice's teleporting back on. Bob's tpall then gathers Alice
		// and Erin at 0 64 0, and Carol's tpall moves no one.
		run("cmd Alice tptoggle", "cmd Bob tppos 0 64 0");
		out = run("cmd Bob tpall");
		assertTrue(out.contains("[Alice teleported] world 0.0 64.0 0.0") && out.contains("[Erin teleported] world 0.0 64.0 0.0"), out.toString());
		assertFalse(shows(run("cmd Carol tpall"), "[Alice teleported]", ""));
	}

	@Test
	@Order(8)
	void tpaRequestsWithCountdownAndLabels() throws Exception {
		// A database text for teleport_to_location_target is inserted and the translation cache
		// cleared. The label after tpaccept must therefore read To Alice, with {target} replaced.
		sql("DELETE FROM MP_Laravel_translator_translations WHERE `group` = 'teleporter' AND item = 'info.teleport_to_location_target'",
				"INSERT INTO MP_Laravel_translator_translations (locale, namespace, `group`, item, text) VALUES ('en', 'MPC', 'teleporter', 'info.teleport_to_location_target', 'To {target}')");
		run("cmd Bob MPCore cleartranslationcache", "cmd Bob tppos 30 64 30");
		List<String> out = run("cmd Alice tpa Bob");
		// The request must offer Bob both /tpaccept Alice and /tpdeny Alice.
		assertTrue(shows(out, "[Bob] ", "/tpaccept Alice}") && shows(out, "[Bob] ", "/tpdeny Alice}"), out.toString());
		out = run("cmd Bob tpaccept", "wait 1.2");
		assertTrue(shows(out, "[Alice title] ", "teleporter.title.teleporting"), out.toString());
		// Moving during the countdown cancels it: Alice sees the canceled subtitle and is never
		// teleported, even after 4 seconds.
		out = run("move Alice 1 64 1", "wait 4");
		assertTrue(shows(out, "[Alice subtitle] ", "teleportation_canceled"), out.toString());
		assertFalse(shows(out, "[Alice teleported]", ""));
		run("move Alice 40 64 40", "cmd Bob tpa Alice");
		// This time Bob's teleport appears in the same output as Alice's tpaccept, with no wait in
		// between.
		out = run("cmd Alice tpaccept Bob");
		assertTrue(out.contains("[Bob teleported] world 40.0 64.0 40.0"), out.toString());
		assertTrue(shows(out, "[Bob] ", "To Alice"));
		// A denied tpahere leaves Erin no request to accept afterwards.
		assertTrue(shows(run("cmd Alice tpahere Erin", "cmd Erin tpdeny"), "[Alice] ", "info.denied_request"));
		assertTrue(shows(run("cmd Erin tpaccept"), "[Erin] ", "error.no_request_to_accept"));
	}

	@Test
	@Order(9)
	void redeemMenusAndRewards() throws Exception {
		// With vote_rewards at 0, redeem only answers with an error. Set to 1, it opens a 27-slot
		// menu.
		assertTrue(shows(run("cmd Alice redeem"), "[Alice] ", "redeem.error.no_rewards"));
		sql("UPDATE MPC_Player SET vote_rewards = 1 WHERE uuid = '" + ALICE + "'");
		assertTrue(shows(run("cmd Alice redeem"), "[Alice opened] ", "(27 slots)"));
		// A right click on slot 12 must show the coins item at slot 10. After the clicks on 16 and
		// a left click on 12, the single reward is used up.
		List<String> out = run("click Alice 12 right");
		assertTrue(shows(out, "  slot 10: DOUBLE_PLANT", "\"Coins\""), out.toString());
		run("click Alice 16", "click Alice 12 left");
		assertEquals("0", value("SELECT vote_rewards FROM MPC_Player WHERE uuid = '" + ALICE + "'"));

		// Alice joins kingdom 7 and gets 10 rewards. Ten rounds of redeem with a left click on
		// slot 14 must use all of them and raise at least one of points, exp or money.
		sql("DELETE FROM MPK_Player WHERE uuid = '" + ALICE + "'", "DELETE FROM MPK_Kingdom WHERE id = 7",
				"INSERT INTO MPK_Kingdom (id, name) VALUES (7, 'North')", "INSERT INTO MPK_Player (uuid, kingdom_id) VALUES ('" + ALICE + "', 7)",
				"UPDATE MPC_Player SET vote_rewards = 10 WHERE uuid = '" + ALICE + "'");
		for (int i = 0; i < 10; i++) run("cmd Alice redeem", "click Alice 14 left");
		// one vote reward per redeem, however often the roll misses
		assertEquals("0", value("SELECT vote_rewards FROM MPC_Player WHERE uuid = '" + ALICE + "'"));
		assertFalse("0 0 0".equals(value("SELECT CONCAT(k.points, ' ', k.exp, ' ', p.money) FROM MPK_Kingdom k, MPK_Player p WHERE k.id = 7 AND p.uuid = '" + ALICE + "'")));
	}

	@Test
	@Order(10)
	void bungeeChannelListsServersAndAsksForTheirData() {
		// GetServers lists two servers and GetServer names this one. Within the 5.2-second wait,
		// the plugin must ask for KitPvP-1's data on its own MPCore channel.
		List<String> out = run("receive Alice BungeeCord GetServers \"Lobby-1, KitPvP-1\"", "receive Alice BungeeCord GetServer Lobby-2", "wait 5.2");
		assertTrue(out.contains("[Alice plugin message BungeeCord] GetServers"), out.toString());
		assertTrue(shows(out, "[Alice plugin message MPCore] ", "ServerData KitPvP-1"));
		run("receive Alice MPCore ServerData KitPvP-1 30 200 true");
		// GetServer's answer becomes the local server name. The first number of the ServerData
		// reply is read back as the count, and true as online.
		assertEquals("Lobby-2", BungeeChannel.getServerName());
		assertEquals("30", BungeeChannel.getCountString("KitPvP-1"));
		assertTrue(BungeeChannel.isOnline("KitPvP-1"));
	}

	@Test
	@Order(11)
	void lobbyBoardShowsPlayerData() throws Exception {
		// Coins are read from the database after the board is built, because earlier tests changed
		// them. Alice has no rank, so her board shows No rank, and Bob's team carries the Lead Dev
		// prefix.
		List<String> out = run("board Alice");
		String coins = value("SELECT coins FROM MPC_Player WHERE uuid = '" + ALICE + "'");
		assertTrue(shows(out, "  ", "Coins: " + coins) && shows(out, "  ", "Rank: No rank"), out.toString());
		assertTrue(shows(out, "  team ", "\"Lead Dev \" | Bob"));
	}

	@Test
	@Order(12)
	void armorStandsSpawnAnswerAndEditPoses() {
		String id = null;
		// The id is taken from the last ARMOR_STAND line of the entity list.
		for (String line : run("entities")) if (line.contains("ARMOR_STAND")) id = line.replaceAll("\\[entity (\\d+)\\].*", "$1");
		assertNotNull(id);
		// Alice's click gets the stand's reply and must not open a menu. Bob clicks while
		// sneaking, and a menu opens.
		List<String> out = run("entity Alice " + id);
		assertTrue(out.contains("[Alice] I am Groot"), out.toString());
		assertFalse(shows(run("entity Alice " + id), "[Alice opened]", ""));
		assertTrue(shows(run("sneak Bob", "entity Bob " + id), "[Bob opened] ", ""));
	}

	@Test
	@Order(13)
	void cancelledSoundNeverReachesThePlayer() {
		// The listener is registered on the server thread. It cancels every sound whose name
		// contains ghast, covering both the built-in ghast sound and a custom sound packet sent
		// straight to the connection.
		runner.server.runSync(() -> runner.server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onSound(SoundSendEvent e) {
				if (e.getSoundName().contains("ghast")) e.setCancelled(true);
			}
		}, runner.plugin));
		// The output is sliced from its size before the sounds, so lines from earlier tests are
		// left out and only the explosion may remain.
		List<String> out = runner.server.runSync(() -> {
			int from = runner.server.getOutput().size();
			Player alice = runner.player("Alice");
			alice.playSound(alice.getLocation(), Sound.ENTITY_GHAST_HURT, 1, 1);
			runner.player("Alice").getHandle().playerConnection.sendPacket(new PacketPlayOutCustomSoundEffect("custom.ghast.moan", 0, 64, 0, 1, 1));
			alice.playSound(alice.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1, 1);
			return new ArrayList<>(runner.server.getOutput().subList(from, runner.server.getOutput().size()));
		});
		assertEquals("[[Alice sound] ENTITY_GENERIC_EXPLODE]", out.toString());
	}

	@Test
	@Order(14)
	void placeholderGlowAndConsoleCoins() throws Exception {
		// Alice's language nl from the first test comes back upper-cased through the placeholder.
		assertTrue(run("placeholder Alice player_language").contains("[Alice placeholder player_language] NL"));
		Enchantment glow = Enchantment.getByName("Glow");
		assertNotNull(glow);
		assertTrue(((CraftMetaItem) new ItemCreator(Material.PAPER, 1).addGlow().Create().getItemMeta()).hasEnchants());
		CraftMetaItem named = (CraftMetaItem) new ItemCreator(Material.PAPER, 1).setDisplayName("&6Note").addUnsafeEnchantment(glow, 1).Create().getItemMeta();
		assertTrue(named.hasEnchant(glow) && named.hasDisplayName());
		// A plain paper item does not count as a red leather helmet.
		assertFalse(ItemUtils.isCorrectItem(new ItemStack(Material.PAPER), Material.LEATHER_HELMET, Color.RED));
		int coins = Integer.parseInt(value("SELECT coins FROM MPC_Player WHERE uuid = '" + ALICE + "'"));
		// The second gift is given while Alice is offline and must still be stored, so both gifts
		// add 16 in total.
		run("console coins give Alice 8", "quit Alice", "console coins give Alice 8", "join Alice");
		assertEquals(String.valueOf(coins + 16), value("SELECT coins FROM MPC_Player WHERE uuid = '" + ALICE + "'"));
	}

	@Test
	@Order(15)
	void deliveryAngelMenuOpensAndBlinks() {
		// The menu is opened and one Run is done inside a single server-thread task.
		runner.server.runSync(() -> {
			DeliveryAngel.Inv(runner.player("Alice"));
			DeliveryAngel.Run();
		});
		assertTrue(shows(run("wait 0.3", "inv Alice"), "[Alice open] ", "Delivery Angel (36 slots)"));
		// the first blink turns the red panes white, past the empty slots 11 to 18 too
		assertEquals(0, (int) runner.server.runSync(() -> runner.player("Alice").getOpenInventory().getItem(19).getDurability()));
		runner.server.runSync(() -> runner.player("Alice").closeInventory());
	}

	@Test
	@Order(16)
	@SuppressWarnings("unchecked")
	void scoreboardTasksRunOnTheServerThreadAndForgetPlayersWhoLeft() throws Exception {
		// Alice's board and data note the threads the title, rebuild and data tasks use them on
		List<Boolean> onServerThread = Collections.synchronizedList(new ArrayList<Boolean>());
		// The private static maps are read by reflection. data.get(alice) is copied into the
		// recording map, so Alice's existing values stay in place.
		Map<Player, Scoreboard> boards = (Map<Player, Scoreboard>) field(ScoreBoard.class, "scoreboards");
		Map<Player, HashMap<String, Object>> data = (Map<Player, HashMap<String, Object>>) field(ScoreBoard.class, "dataCache");
		runner.server.runSync(() -> {
			Player alice = runner.player("Alice");
			boards.put(alice, new CraftScoreboard() {
				@Override
				public CraftObjective getObjective(DisplaySlot slot) {
					onServerThread.add(runner.server.isPrimaryThread());
					return super.getObjective(slot);
				}

				@Override
				public CraftObjective registerNewObjective(String name, String criteria) {
					onServerThread.add(runner.server.isPrimaryThread());
					return super.registerNewObjective(name, criteria);
				}
			});
			data.put(alice, new HashMap<String, Object>(data.get(alice)) {
				@Override
				public Object put(String key, Object value) {
					onServerThread.add(runner.server.isPrimaryThread());
					return super.put(key, value);
				}
			});
		});
		// The six-second wait must record more than three calls, and none of them may come from
		// off the server thread.
		run("wait 6");
		assertTrue(onServerThread.size() > 3 && !onServerThread.contains(false), onServerThread.toString());
		// After Alice rejoins, the data cache must hold exactly the online players, so her entry
		// from before the quit is gone.
		run("quit Alice", "join Alice", "wait 0.2");
		assertEquals(runner.server.runSync(() -> new HashSet<Player>(runner.server.getOnlinePlayers())), runner.server.runSync(() -> new HashSet<Player>(data.keySet())));
	}

	@Test
	@Order(17)
	void stopWithADisguisedPlayerOnlineRemovesTheArmorStands() {
		// Stopping while Carol is still disguised must add no server error and leave no armor
		// stand in the first world.
		int errors = runner.server.getErrors().size();
		runner.stop();
		assertEquals(errors, runner.server.getErrors().size());
		assertTrue(runner.server.getWorlds().get(0).getEntitiesByClass(ArmorStand.class).isEmpty());
	}

	/**
	 * The field is static, so null is passed as the instance, and setAccessible opens private
	 * fields to the test.
	 */
	private static Object field(Class<?> type, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}

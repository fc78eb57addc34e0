/*
 * Tests the vanity menus, wardrobe, heads, blend opening and pet protection on a scripted server
 * inherited from ServerJobs. There, run() sends text commands such as cmd, click, move and use and
 * returns the printed lines, which shows() searches. All tests share one started server and one
 * database, so @Order matters: the coins spent in wardrobe set the balance that heads checks, the
 * pink helmet put on there is what heads replaces, and the single blend is used up in blends.
 * setUp seeds the tables, starts the plugin with CONFIG and places the blend blocks before both
 * players join. The worn and cancelled helpers go through runSync so that they read the inventory
 * and fire events on the server thread.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.CancelListener;

import net.minecraft.server.v1_11_R1.PacketPlayOutNamedSoundEffect;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventoryView;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.inventivetalent.packetlistener.PacketListenerAPI;
import org.inventivetalent.packetlistener.handler.PacketHandler;
import org.inventivetalent.packetlistener.handler.ReceivedPacket;
import org.inventivetalent.packetlistener.handler.SentPacket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.server.ServerJobs;

/**
 * The vanity and blends jobs (issue "Vanity and blends jobs on the stand-in server") without pets
 * and miniatures: /vanity, the wardrobe, heads, blends, and the protection and upkeep listeners.
 * Miniatures are off here, so their button answers with the not-enabled error. Dave (Builder) uses
 * the menus, Carol (Moderator) opens the blend and has her saved items restored.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VanityJobsTest extends ServerJobs {

	/**
	 * YAML handed to start(). The block coordinates must match the blocks placed in setUp and the
	 * clicks at 20 65 0, where the brewing stand sits one block above main_cauldron (20 64 0 gives
	 * 20 65 0). The miniatures flag set to false is what makes slot 19 answer with the not-enabled
	 * error.
	 */
	static final String CONFIG = "MPCore:\n"
			+ "  settings:\n"
			+ "    vanity:\n"
			+ "      enabled: {miniatures: false, wardrobe: true, pets: true, heads: true}\n"
			+ "      blends:\n"
			+ "        world: world\n"
			+ "        teleport_location: {x: 20.5, y: 64.0, z: -4.5, yaw: 0.0, pitch: 0.0}\n"
			+ "        main_cauldron: {x: 20, y: 64, z: 0, yaw: 0.0, pitch: 0.0}\n"
			+ "        cauldrons:\n"
			+ "          left: {x: 18, y: 64, z: 0}\n"
			+ "          right: {x: 22, y: 64, z: 0}\n"
			+ "          back: {x: 20, y: 64, z: 2}\n"
			+ "        enchantment_tables:\n"
			+ "          left: {x: 18, y: 64, z: 2}\n"
			+ "          right: {x: 22, y: 64, z: 2}\n";

	/**
	 * Runs once for the whole class, so every later test sees the balances and unlocks left by the
	 * tests before it.
	 */
	@BeforeAll
	static void setUp() throws Exception {
		// the heads (Game Boy dated yesterday, Robot Dog tomorrow) must be there when the plugin starts
		load("vanity_heads.sql");
		// The menus show MPC:: keys for texts these rows do not hold, so several expected strings
		// are the raw keys.
		load("translations.sql");
		// Started before the player rows are reset, so the plugin's tables exist when the DELETE
		// and INSERT statements below run.
		start(CONFIG);
		// The deletes come first so that reruns on the same database start from the same counts.
		// ON DUPLICATE KEY UPDATE puts Dave back to 1000 coins and 0 blends and Carol to 0 coins
		// and 1 blend. The second characters head is unlocked only through BLENDS, so the menu
		// still sells it for coins.
		sql("DELETE FROM MPC_Vanity_Unlocked WHERE uuid IN ('" + DAVE + "', '" + CAROL + "')",
				"DELETE FROM MPC_Vanity_Player WHERE uuid IN ('" + DAVE + "', '" + CAROL + "')",
				"DELETE FROM MPC_PlayerIncognito WHERE uuid IN ('" + DAVE + "', '" + CAROL + "')",
				"INSERT INTO MPC_Player (uuid, username, coins, blends) VALUES ('" + DAVE + "', 'Dave', 1000, 0), ('" + CAROL + "', 'Carol', 0, 1)"
						+ " ON DUPLICATE KEY UPDATE coins = VALUES(coins), blends = VALUES(blends)",
				"INSERT INTO MPC_Vanity_Unlocked (uuid, type, item) VALUES ('" + DAVE + "', 'BLENDS', 'wardrobe.chestplate.rainbow'),"
						+ " ('" + DAVE + "', 'COINS', 'wardrobe.chestplate.rainbow'), ('" + DAVE + "', 'BLENDS', 'wardrobe.helmet.pink'),"
						+ " ('" + DAVE + "', 'COINS', 'wardrobe.helmet.pink'), ('" + DAVE + "', 'BLENDS', 'heads.mario'),"
						+ " ('" + DAVE + "', 'BLENDS', 'heads.luigi')",
				// what Carol wore when she left
				"INSERT INTO MPC_Vanity_Player (uuid, current_pet, current_wardrobe_chestplate, current_head) VALUES ('" + CAROL + "', 'chicken', 'rainbow', 'mario')");
		// The blocks have to exist before the players join, and the join of Carol is what loads
		// the pet, chestplate and head saved for her above.
		run("block 20 64 0 CAULDRON", "block 20 65 0 BREWING_STAND", "block 18 64 0 CAULDRON", "block 22 64 0 CAULDRON",
				"block 20 64 2 CAULDRON", "block 18 64 2 ENCHANTMENT_TABLE", "block 22 64 2 ENCHANTMENT_TABLE", "join Dave", "join Carol");
	}

	@Test
	@Order(1)
	void vanity() {
		List<String> out = run("cmd Dave vanity");
		// The main menu is a 54-slot chest titled Vanity.
		assertTrue(shows(out, "[Dave opened]", "Vanity (54 slots)"));
		// Dave's blend count is 0 because the seeded row sets blends to 0.
		assertTrue(shows(out, "  slot 4: PISTON_BASE", "Blends: 0"));
		// rainbow chestplate, pink helmet and the 8 free pieces; Mario (Luigi still needs coins)
		assertTrue(shows(out, "  slot 21: IRON_LEGGINGS", "unlocked: 10/96"));
		// 1/10 counts the one head unlocked through COINS or by default, since its partner has
		// only a BLENDS row.
		assertTrue(shows(out, "  slot 25: SKULL_ITEM:3", "unlocked: 1/10"));
		assertTrue(shows(run("click Dave 19"), "[Dave] ⏐ Error ⏐", "MPC::vanity.menu.title.miniatures is not enabled here."));
		// Slot 4 closes the menu and teleports to teleport_location from CONFIG, which is why the
		// position printed is world 20.5 64.0 -4.5.
		out = run("click Dave 4");
		assertTrue(shows(out, "[Dave inventory closed]", ""));
		assertTrue(shows(out, "[Dave teleported]", "world 20.5 64.0 -4.5"));
	}

	@Test
	@Order(2)
	void wardrobe() throws Exception {
		List<String> out = run("cmd Dave vanity", "click Dave 21");
		// Slot 21 of the main menu opens page 1 of the wardrobe.
		assertTrue(shows(out, "[Dave opened]", "MPC::vanity.menu.title.wardrobe - 1 (54 slots)"));
		// A locked piece lists its price and a purchase hint, and its dye colour is printed as a
		// hex value.
		assertTrue(shows(out, "  slot 1: LEATHER_HELMET x1 \"Red Helmet\"", ": 200 Coins. | MPC::vanity.menu.item.click_to_purchase [dyed #993333]"));
		// The first click only buys the piece, and the menu is redrawn with the equip hint.
		assertTrue(shows(run("click Dave 1"), "  slot 1: LEATHER_HELMET x1 \"Red Helmet\"", "MPC::vanity.menu.item.click_to_equip"));
		// 1000 starting coins minus the 200-coin red helmet leaves 800.
		assertEquals("800", value("SELECT coins FROM MPC_Player WHERE uuid = '" + DAVE + "'"));
		assertEquals("COINS", value("SELECT type FROM MPC_Vanity_Unlocked WHERE uuid = '" + DAVE + "' AND item = 'wardrobe.helmet.red'"));
		// A second click on the bought piece puts it on, and slot 39 of the player inventory is
		// the helmet slot.
		run("click Dave 1");
		assertEquals("Red Helmet", name(worn("Dave", 39)));
		assertEquals("red", value("SELECT current_wardrobe_helmet FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));
		// the same piece again takes it off
		run("click Dave 1");
		assertNull(worn("Dave", 39));
		assertNull(value("SELECT current_wardrobe_helmet FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));

		// page 2: Pink is PinkWardrobe; page 3: Light Brown is bought as itself, not as Brown
		run("click Dave 50", "click Dave 5");
		// Pink was seeded as unlocked, so clicking it on page 2 equips it straight away without
		// charging coins.
		assertEquals("Pink Helmet", name(worn("Dave", 39)));
		// Clicking Light Brown on page 3 only buys it, so the Pink Helmet stays on, as the check
		// at the end of this test confirms. The 200 coins it costs leave 600, which the heads test
		// spends down to 200.
		run("click Dave 50", "click Dave 5");
		assertEquals("COINS", value("SELECT type FROM MPC_Vanity_Unlocked WHERE uuid = '" + DAVE + "' AND item = 'wardrobe.helmet.light_brown'"));
		// The unlock is stored under the exact item key, so no row appears for the plain brown
		// piece.
		assertNull(value("SELECT type FROM MPC_Vanity_Unlocked WHERE uuid = '" + DAVE + "' AND item = 'wardrobe.helmet.brown'"));

		// page 4 also lists the free sets, which have no rarity or rank
		out = run("click Dave 50");
		assertTrue(shows(out, "  slot 5: LEATHER_HELMET x1 \"Skyforge Helmet\"", "MPC::vanity.menu.item.click_to_equip"));
		assertTrue(shows(out, "  slot 33: LEATHER_BOOTS x1 \"Cloudnest Boots\"", "MPC::vanity.menu.item.click_to_equip"));
		// the rainbow chestplate changes colour with the ticks
		run("click Dave 11");
		assertEquals("Rainbow Chestplate", name(worn("Dave", 38)));
		Color first = ((LeatherArmorMeta) worn("Dave", 38).getItemMeta()).getColor();
		// The colour is read before and after a 0.3 second wait, and the two reads must differ.
		run("wait 0.3");
		assertNotEquals(first, ((LeatherArmorMeta) worn("Dave", 38).getItemMeta()).getColor());
		// Slot 16 takes the chestplate off and clears its column, while the helmet set in its own
		// column stays on.
		run("click Dave 16");
		assertNull(worn("Dave", 38));
		assertNull(value("SELECT current_wardrobe_chestplate FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));
		assertEquals("Pink Helmet", name(worn("Dave", 39)));
	}

	@Test
	@Order(3)
	void heads() throws Exception {
		// Slot 25 of the main menu opens the head categories.
		List<String> out = run("cmd Dave vanity", "click Dave 25");
		assertTrue(shows(out, "[Dave opened]", "Head Categories (54 slots)"));
		// Each row holds the category's slot in the categories menu, its translation key, and the
		// heads expected at slots 10 and 11 of its first page.
		String[][] categories = { { "11", "characters", "Mario", "Luigi" }, { "15", "flags", "Sweden", "Netherlands" },
				{ "19", "animals", "Slime", "Pig" }, { "22", "food", "Green Grapes", "Cheese" }, { "25", "electronics", "Broken TV", "Game Boy" } };
		for (String[] c : categories) {
			assertTrue(shows(out, "  slot " + c[0] + ": SKULL_ITEM:3", "MPC::vanity.menu.title.head_category." + c[1]));
			// The next pass clicks a category slot again, so slot 48 has to lead back to the
			// categories menu. The page list therefore holds the lines of both menus.
			List<String> page = run("click Dave " + c[0], "click Dave 48");
			assertTrue(shows(page, "[Dave opened]", "MPC::vanity.menu.title.heads MPC::vanity.menu.title.head_category." + c[1] + " - 1"));
			assertTrue(shows(page, "  slot 10: SKULL_ITEM:3", c[2]));
			assertTrue(shows(page, "  slot 11: SKULL_ITEM:3", c[3]));
			if (c[1].equals("electronics")) {
				// Robot Dog is not available yet
				assertFalse(shows(page, "  slot", "Robot Dog"));
			}
		}
		// After the loop the categories menu is open, so slot 11 opens the characters category,
		// where the second head is still priced in coins.
		out = run("click Dave 11");
		assertTrue(shows(out, "  slot 11: SKULL_ITEM:3 x1 \"Luigi\"", ": 400 Coins. | MPC::vanity.menu.item.click_to_purchase"));
		// As with the wardrobe, the first click buys the head and the redrawn item then offers to
		// spawn it.
		assertTrue(shows(run("click Dave 11"), "  slot 11: SKULL_ITEM:3 x1 \"Luigi\"", "MPC::vanity.menu.item.click_to_spawn"));
		assertEquals("COINS", value("SELECT type FROM MPC_Vanity_Unlocked WHERE uuid = '" + DAVE + "' AND item = 'heads.luigi' AND type = 'COINS'"));
		// 600 coins left after the wardrobe test, minus the 400-coin head, gives 200.
		assertEquals("200", value("SELECT coins FROM MPC_Player WHERE uuid = '" + DAVE + "'"));
		// the head takes the helmet slot from the pink helmet
		run("click Dave 11");
		assertEquals("Luigi Head", name(worn("Dave", 39)));
		assertEquals("luigi", value("SELECT current_head FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));
		assertNull(value("SELECT current_wardrobe_helmet FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));
		// Slot 40 takes the head off and clears current_head.
		run("click Dave 40");
		assertNull(worn("Dave", 39));
		assertNull(value("SELECT current_head FROM MPC_Vanity_Player WHERE uuid = '" + DAVE + "'"));
	}

	@Test
	@Order(4)
	void blends() throws Exception {
		// Both players stand near the brewing stand at 20 65 0, so each gets a hologram and can
		// right-click the stand.
		run("move Dave 20 64 -3", "move Carol 21 64 -3");
		// Each player has a hologram of their own at the same spot, with their own blend count.
		assertTrue(shows(run("holograms"), "[hologram] world 20.5 67.0 0.5 (Carol)", "Click the brewing stand to open a blend | You have 1 blend"));
		// The seeded rows gave Dave no blends, so he is refused before Carol starts.
		assertTrue(shows(run("use Dave right 20 65 0"), "[Dave] ⏐ Error ⏐", "You have no blends."));

		String unlocked = "SELECT COUNT(*) FROM MPC_Vanity_Unlocked WHERE uuid = '" + CAROL + "' AND type = 'BLENDS'";
		// The count is taken before opening, so the later check asks for exactly one new BLENDS
		// unlock.
		int before = Integer.parseInt(value(unlocked));
		// the opening's sounds come with its block changes, which belong on the server thread
		final Set<String> offThread = new CopyOnWriteArraySet<String>();
		// The handler is registered before the opening and records the sound key of any named
		// sound packet sent off the primary thread. The set is copy-on-write because packets are
		// sent from network threads while the test thread reads it.
		PacketListenerAPI.addPacketHandler(new PacketHandler() {
			@Override
			public void onSend(SentPacket packet) {
				if (packet.getPacket() instanceof PacketPlayOutNamedSoundEffect && !runner.server.isPrimaryThread()) {
					offThread.add(((PacketPlayOutNamedSoundEffect) packet.getPacket()).getSound().getKey().a());
				}
			}

			@Override
			public void onReceive(ReceivedPacket packet) {
			}
		});
		// While Carol's opening runs, a second player using the stand gets an info line saying to
		// wait instead of starting another opening.
		List<String> out = run("use Carol right 20 65 0", "use Dave right 20 65 0");
		assertTrue(shows(out, "[Dave] ⏐ Info ⏐", "Carol is opening a blend, please wait."));
		// the side cauldrons fill, pour into the main one, the stand brews, the item is revealed
		out = until(15, "[block 18 64 0]", "CAULDRON:3", "block 18 64 0");
		assertTrue(shows(out, "[Carol sound]", "BLOCK_PORTAL_TRIGGER"));
		out = until(15, "[block 20 64 0]", "CAULDRON:3", "block 20 64 0");
		assertTrue(shows(out, "[Carol sound]", "ITEM_BUCKET_EMPTY"));
		// The reveal updates both players' holograms, and the other player is told what Carol
		// found.
		out = until(20, "[hologram]", "(Carol): You found: ", "holograms");
		assertTrue(shows(run("block 20 65 0"), "[block 20 65 0]", "BREWING_STAND:7"));
		assertTrue(shows(out, "[hologram]", "(Dave): Carol found: "));
		assertTrue(shows(out, "[Carol sound]", "BLOCK_BREWING_STAND_BREW"));
		assertTrue(shows(out, "[Carol sound]", "ENTITY_GENERIC_EXPLODE"));
		// The opening used up Carol's single blend, so 1 becomes 0.
		assertEquals("0", value("SELECT blends FROM MPC_Player WHERE uuid = '" + CAROL + "'"));
		assertEquals(before + 1, Integer.parseInt(value(unlocked)));
		CraftPlayer carol = runner.player("Carol");
		// Each effect of the opening must have shown Carol at least one particle of its kind.
		for (Particle particle : new Particle[] { Particle.PORTAL, Particle.ENCHANTMENT_TABLE, Particle.WATER_WAKE, Particle.REDSTONE, Particle.EXPLOSION_HUGE }) {
			assertTrue(carol.getParticleCount(particle) > 0, particle.name());
		}
		// then the stand drains and everything is set back
		out = until(20, "[hologram]", "(Carol): Click the brewing stand to open a blend | ", "holograms");
		// Once drained, Carol's hologram goes back to the prompt and shows her blend count, which
		// is now 0.
		assertTrue(out.contains("[hologram] world 20.5 67.0 0.5 (Carol): Click the brewing stand to open a blend | "));
		// The checks for the block names with no data suffix show that the blocks are back in
		// their plain state.
		out = run("block 20 64 0", "block 20 65 0", "block 18 64 0");
		assertTrue(out.contains("[block 20 64 0] CAULDRON"));
		assertTrue(out.contains("[block 20 65 0] BREWING_STAND"));
		assertTrue(out.contains("[block 18 64 0] CAULDRON"));
		// With 0 blends left, a second use is refused.
		assertTrue(shows(run("use Carol right 20 65 0"), "[Carol] ⏐ Error ⏐", "You have no blends."));
		// Checked last, so sounds from the whole opening and reset are covered.
		assertTrue(offThread.isEmpty(), "sounds off the server thread: " + offThread);
	}

	@Test
	@Order(5)
	void protectionAndUpkeep() throws Exception {
		// Carol's saved pet, chestplate and head came back when she joined
		CraftPlayer carol = runner.player("Carol");
		// This test needs the join of Carol in setUp, which restored the pet, chestplate and head
		// from her MPC_Vanity_Player row.
		CraftPlayer dave = runner.player("Dave");
		assertEquals("Rainbow Chestplate", name(worn("Carol", 38)));
		assertEquals("Mario Head", name(worn("Carol", 39)));
		// The pet entity is held across the quit below, so the test can later check that it was
		// removed from the protected set.
		final Entity pet = VanityPlayer.instanceOf(carol).getPet().getEntity();
		assertTrue(shows(run("entities"), "[entity " + pet.getEntityId() + "] CHICKEN", "Carol's Chicken"));

		// Damage to the pet, fire on it and its targeting are all cancelled by the plugin's
		// listeners.
		assertTrue(cancelled(() -> new EntityDamageByEntityEvent(dave, pet, DamageCause.ENTITY_ATTACK)));
		assertTrue(cancelled(() -> new EntityCombustEvent(pet)));
		assertTrue(cancelled(() -> new EntityTargetLivingEntityEvent(pet)));
		// An attack between two players involves no pet, so it must stay uncancelled.
		assertFalse(cancelled(() -> new EntityDamageByEntityEvent(carol, dave, DamageCause.ENTITY_ATTACK)));
		// a right click by someone else neither seats them nor reaches the entity
		run("entity Dave " + pet.getEntityId());
		// The passenger list being empty shows that the other player's right click did not seat
		// him on the pet.
		assertTrue(pet.getPassengers().isEmpty());

		// the pet follows Carol, the chestplate keeps changing colour
		Color first = ((LeatherArmorMeta) worn("Carol", 38).getItemMeta()).getColor();
		// After two seconds the pet must be within 4 blocks of Carol's new spot, which the failure
		// message prints.
		run("move Carol 30 64 30", "wait 2");
		assertTrue(pet.getLocation().distance(new Location(carol.getWorld(), 30, 64, 30)) < 4, pet.getLocation().toString());
		assertNotEquals(first, ((LeatherArmorMeta) worn("Carol", 38).getItemMeta()).getColor());

		// leaving clears it all, joining brings it back
		List<String> out = run("quit Carol", "entities");
		assertFalse(shows(out, "[entity", "Carol's Chicken"));
		assertFalse(CancelListener.getProtectedEntities().contains(pet));
		assertFalse(VanityPlayer.getVanityPlayers().containsKey(carol.getUniqueId()));
		// Rejoining has to rebuild all three from the database.
		out = run("join Carol", "entities");
		assertTrue(shows(out, "[entity", "CHICKEN \"Carol's Chicken\""));
		assertEquals("Rainbow Chestplate", name(worn("Carol", 38)));
		assertEquals("Mario Head", name(worn("Carol", 39)));
	}

	@Test
	@Order(6)
	void emptySlotClicks() {
		// the server reports a click on an empty slot as air: the pets menu and each heads category
		String[][] menus = { { "click Dave 23" }, { "click Dave 25", "click Dave 11" }, { "click Dave 25", "click Dave 15" },
				{ "click Dave 25", "click Dave 19" }, { "click Dave 25", "click Dave 22" }, { "click Dave 25", "click Dave 25" } };
		// The server's error count is taken before the clicks, so only errors caused by this loop
		// fail the test.
		int errors = runner.server.getErrors().size();
		// Each pass reopens the main menu so that the menu path starts from the same place, with
		// slot 23 for pets and 25 followed by a category slot.
		for (String[] menu : menus) {
			run("cmd Dave vanity");
			run(menu);
			// The click event is built on the server thread against the open top inventory, with
			// AIR as the clicked item.
			assertTrue(cancelled(() -> {
				CraftInventoryView view = runner.player("Dave").getOpenInventory();
				return new InventoryClickEvent(runner.player("Dave"), view.getTopInventory(), view.getSlotType(0), 0, new ItemStack(Material.AIR), false, false);
			}));
		}
		// The error list is printed as the failure message, so a failure shows the errors
		// themselves.
		assertEquals(errors, runner.server.getErrors().size(), runner.server.getErrors().toString());
	}

	/** Runs the lines every quarter second until one shows the text, for at most the seconds given. */
	private static List<String> until(double seconds, String start, String text, String... lines) {
		// Output from every pass is collected, so a match on any pass counts, and the caller can
		// check the other lines printed along the way.
		List<String> out = new ArrayList<String>();
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Being a do-while, the loop runs at least once even when the time is already up. Each
		// pass waits 0.25 seconds first, so 15 seconds allows about 60 passes.
		do {
			out.addAll(run("wait 0.25"));
			out.addAll(run(lines));
		} while (!shows(out, start, text) && System.currentTimeMillis() < end);
		// On timeout the output is returned anyway, so the caller's own assertion is the one that
		// fails.
		return out;
	}

	/** The item in a slot of the player's own inventory (38 chestplate, 39 helmet), or null. */
	private static ItemStack worn(String name, int slot) {
		// The inventory is read on the server thread through runSync, and the answer is null for
		// an empty slot.
		return runner.server.runSync(() -> runner.player(name).getInventory().getItem(slot));
	}

	private static String name(ItemStack item) {
		// A null item stays null, so an empty slot can be tested with assertNull. Colour codes are
		// stripped so that display names compare as plain text such as Red Helmet.
		return item == null ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	/** Fires the event on the server thread and tells whether the plugin cancelled it. */
	private static boolean cancelled(final Callable<Event> event) {
		// The event is built inside the callable so that the player and entity objects it reads
		// are touched on the server thread. Every event passed here must implement Cancellable, or
		// the cast fails.
		return runner.server.runSync(() -> {
			Event e = event.call();
			runner.server.getPluginManager().callEvent(e);
			return ((Cancellable) e).isCancelled();
		});
	}

	/** Runs one of the stand-in SQL files of stubs/sql (statements end a line with ';'). */
	private static void load(String file) throws Exception {
		// The basedir system property gives the root directory, and ../.. is used when it is
		// unset.
		File sql = new File(System.getProperty("basedir", "../.."), "stubs/sql/" + file);
		StringBuilder statement = new StringBuilder();
		for (String line : Files.readAllLines(sql.toPath(), StandardCharsets.UTF_8)) {
			// Only whole lines that start with -- are skipped, so a comment after SQL on the same
			// line stays in the statement.
			if (line.trim().startsWith("--")) continue;
			statement.append(line).append('\n');
			// A statement runs once a line ends with a semicolon, and any text after the last such
			// line is never run.
			if (line.trim().endsWith(";")) {
				sql(statement.toString());
				statement.setLength(0);
			}
		}
	}
}

package me.Welveza.MPCore.Bukkit.vanitysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature.MinionMiniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaPotion;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.server.ServerJobs;

/**
 * The pets and miniatures jobs of the vanity issue, with both features enabled: the menus and
 * buying with coins, spawning, toggling and removing, following and riding, the special pets,
 * every pet type, the restore on join, and the miniatures' animation.
 */
class PetsAndMiniaturesJobsTest extends ServerJobs {

	static final String PLAYERS = "('" + ALICE + "', '" + CAROL + "', '" + ERIN + "')";

	/** The pet grid of a menu page: the pets fill these slots in order. */
	static final int[] GRID = { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34 };

	@BeforeAll
	static void setUp() throws Exception {
		sql("DELETE FROM MPC_Vanity_Unlocked WHERE uuid IN " + PLAYERS, "DELETE FROM MPC_Vanity_Player WHERE uuid IN " + PLAYERS,
				"DELETE FROM MPC_PlayerIncognito WHERE uuid IN " + PLAYERS);
		start("MPCore:\n  settings:\n    vanity:\n      enabled:\n        pets: true\n        miniatures: true\n");
	}

	// ---- pets

	@Test
	void petsMenuPagesAndBuyingWithCoins() throws Exception {
		// Erin (Enchanter) owns the cave spider's blend unlock and 4500 coins.
		coins(ERIN, "Erin", 4500);
		sql("INSERT INTO MPC_Vanity_Unlocked (uuid, type, item) VALUES ('" + ERIN + "', 'BLENDS', 'pets.cave_spider')");
		List<String> out = run("join Erin", "cmd Erin vanity", "click Erin 23");
		assertTrue(shows(out, "[Erin opened]", " - 1 (54 slots)"));
		// Slime needs the Wizard rank; the cave spider (blend owned, 4000 coins) and the chicken
		// (no blend needed, 4000) can be bought.
		assertTrue(slot(out, 10).contains("Slime") && slot(out, 10).contains(t("menu.item.locked_rank")));
		assertTrue(slot(out, 14).contains("Cave Spider") && slot(out, 14).contains(t("menu.item.click_to_purchase")));
		assertTrue(slot(out, 15).contains("Chicken") && slot(out, 15).contains(t("menu.item.click_to_purchase")));
		assertTrue(slot(out, 50).contains("ARROW"));

		out = run("click Erin 14");
		assertEquals("500", value("SELECT coins FROM MPC_Player WHERE uuid = '" + ERIN + "'"));
		assertEquals("1", value("SELECT COUNT(*) FROM MPC_Vanity_Unlocked WHERE uuid = '" + ERIN + "' AND type = 'COINS' AND item = 'pets.cave_spider'"));
		// The page is drawn again: the cave spider can be spawned, the chicken is too dear now.
		assertTrue(shows(out, "[Erin opened]", " - 1 (54 slots)"));
		assertTrue(slot(out, 14).contains(t("menu.item.click_to_spawn")));
		assertFalse(slot(out, 15).contains(t("menu.item.click_to_purchase")));

		// The next pages hold the other pets; the last has no next arrow; the previous arrow goes back.
		out = run("click Erin 50");
		assertTrue(shows(out, "[Erin opened]", " - 2 (54 slots)") && slot(out, 10).contains("Junior Ocelot"));
		assertTrue(slot(out, 23).contains("Zombie Villager") && slot(out, 23).contains(": 7000 Coins"), slot(out, 23));
		out = run("click Erin 50");
		assertTrue(shows(out, "[Erin opened]", " - 3 (54 slots)") && slot(out, 10).contains("Junior Zombie Pigman"));
		assertTrue(slot(out, 22).contains("Junior Polar Bear") && slot(out, 23).isEmpty() && slot(out, 50).isEmpty());
		out = run("click Erin 48");
		assertTrue(shows(out, "[Erin opened]", " - 2 (54 slots)"));
		run("quit Erin");
	}

	@Test
	void petSpawnsTogglesOffAndIsRemoved() throws Exception {
		coins(ERIN, "Erin", 0);
		unlock(ERIN, "pets.chicken");
		run("join Erin", "cmd Erin vanity", "click Erin 23");

		assertNotNull(entity(run("click Erin 15", "entities"), "CHICKEN \"Erin's Chicken\""));
		assertEquals("chicken", current(ERIN, "pet"));
		// The same pet again takes it away, for good.
		assertNull(entity(run("click Erin 15", "entities"), "Erin's"));
		assertNull(current(ERIN, "pet"));
		assertNotNull(entity(run("click Erin 15", "entities"), "CHICKEN \"Erin's Chicken\""));
		// The remove button.
		assertNull(entity(run("click Erin 40", "entities"), "Erin's"));
		assertNull(current(ERIN, "pet"));
		run("quit Erin");
	}

	@Test
	void petFollowsOwner() throws Exception {
		pet(ERIN, "chicken");
		String chicken = entity(run("join Erin", "entities"), "Erin's Chicken");
		// Between 4 and 20 blocks away it walks to 2 blocks beside the owner.
		run("move Erin 12 64 0");
		assertTrue(arrives("Erin's Chicken", 14, 2));
		// Further away, or in another world, it is put there at once.
		assertTrue(entity(run("move Erin 80 64 0", "wait 0.2", "entities"), "Erin's Chicken").endsWith("world 82.0 64.0 2.0"));
		assertTrue(entity(run("move Erin 0 64 0 other", "wait 0.2", "entities"), "Erin's Chicken").endsWith("other 2.0 64.0 2.0"));
		assertEquals(id(chicken), id(entity(run("entities"), "Erin's Chicken")));
		run("quit Erin");
	}

	@Test
	void enchanterRidesPetAndSteersIt() throws Exception {
		pet(ERIN, "chicken");
		pet(ALICE, "chicken");
		pet(CAROL, "horse");
		List<String> out = run("join Erin", "join Alice", "join Carol", "entities");
		int erins = id(entity(out, "Erin's Chicken"));
		int alices = id(entity(out, "Alice's Chicken"));
		int carols = id(entity(out, "Carol's Horse"));

		// Alice has no rank: her pet stays unridden. Carol (Moderator) mounts her horse.
		run("entity Alice " + alices, "entity Carol " + carols);
		assertNull(vehicle("Alice"));
		assertEquals(carols, vehicle("Carol").getEntityId());

		// Erin (Enchanter) sits on her chicken and steers it forward (yaw 0: +z), then jumps.
		run("entity Erin " + erins);
		assertEquals(erins, vehicle("Erin").getEntityId());
		double[] before = at(entity(run("entities"), "Erin's Chicken"));
		double[] after = at(entity(run("steer Erin 1 0", "wait 0.5", "entities"), "Erin's Chicken"));
		assertTrue(after[2] > before[2] + 2, "moved " + (after[2] - before[2]));
		assertTrue(at(entity(run("steer Erin 0 0 jump", "wait 0.15", "entities"), "Erin's Chicken"))[1] > after[1]);
		run("steer Erin 0 0", "quit Erin", "quit Alice", "quit Carol");
	}

	@Test
	void specialPetsBehaveAsTheirClassesSay() throws Exception {
		floor();
		run("join Alice");

		// The party sheep changes its colour every other tick.
		pet(CAROL, "party_sheep");
		final CraftSheep sheep = (CraftSheep) byId(id(entity(run("join Carol", "entities"), "Carol's Party Sheep")));
		Object colour = sync(() -> sheep.getColor());
		run("wait 0.15");
		assertNotEquals(colour, sync(() -> sheep.getColor()));

		// The body guard knocks a player other than its owner away and swings at him.
		pet(CAROL, "body_guard");
		List<String> out = run("quit Carol", "join Carol", "move Alice -1 64 3", "wait 0.2", "move Alice 40 64 0");
		int golem = id(entity(run("entities"), "Carol's Body Guard"));
		assertTrue(shows(out, "[Alice velocity]", "0.5") && shows(out, "[Alice sound]", "ENTITY_ZOMBIE_ATTACK_IRON_DOOR"));
		assertFalse(shows(out, "[Carol velocity]", ""));
		assertTrue(((CraftWorld) world()).getHandle().getEntityEffects().contains(golem + " 4"));

		// The witch waves a potion of changing colour and shows her particles.
		pet(CAROL, "witch");
		final LivingEntity witch = (LivingEntity) byId(id(entity(run("quit Carol", "join Carol", "entities"), "Carol's Witch")));
		colour = sync(() -> potionColour(witch));
		run("wait 0.15");
		assertNotEquals(colour, sync(() -> potionColour(witch)));
		assertTrue(particles("Carol", Particle.SPELL_WITCH) > 0);

		// The polar bear comes with three cubs.
		pet(CAROL, "polar_bear");
		out = run("quit Carol", "join Carol", "wait 0.3", "entities");
		assertEquals(4, count(out, "POLAR_BEAR"));

		// The snowman throws snowballs at a player within 20 blocks; the mooshroom leaves red
		// mushrooms (shown to the players) where it walks.
		pet(CAROL, "snowman");
		out = run("quit Carol", "move Alice 5 64 5", "join Carol", "wait 0.8");
		assertTrue(shows(out, "[Alice sound]", "ENTITY_SNOWBALL_THROW"));
		pet(CAROL, "mooshroom_cow");
		run("quit Carol", "join Carol", "move Carol 10 64 0", "wait 1.5");
		assertTrue(blockChanges("Carol").contains("RED_MUSHROOM"));

		// The dangerous creeper, at every 300 ticks of its owner's vanity clock (wound on here), may
		// get charged, then lit, then blow up: it goes with a bang and is back 2 ticks later.
		pet(CAROL, "dangerous_creeper");
		run("quit Carol", "join Carol", "wait 0.2");
		final VanityPlayer owner = VanityPlayer.instanceOf(runner.player("Carol"));
		int creeper = -1;
		out = new ArrayList<String>();
		for (int i = 0; i < 100 && !shows(out, "[Carol sound]", "ENTITY_GENERIC_EXPLODE"); i++) {
			String line = entity(run("entities"), "Carol's Dangerous Creeper");
			creeper = line == null ? creeper : id(line);
			sync(() -> {
				while (owner.getGlobalTime() % 300 != 299) {
					owner.addTime();
				}
				return null;
			});
			out.addAll(run("wait 0.1"));
		}
		assertTrue(shows(out, "[Carol sound]", "ENTITY_GENERIC_EXPLODE") && particles("Carol", Particle.EXPLOSION_HUGE) > 0);
		assertNotEquals(creeper, id(entity(run("wait 0.2", "entities"), "Carol's Dangerous Creeper")));
		run("quit Carol", "quit Alice");
	}

	@Test
	void toggledSpecialPetsLeaveNothingBehind() throws Exception {
		floor();
		unlock(CAROL, "pets.dangerous_creeper", "pets.snowman", "pets.polar_bear");
		run("join Carol", "cmd Carol vanity", "click Carol 23", "click Carol 50", "click Carol 50");

		// Page 3: creeper 15, snowman 19, polar bear 21. The polar bear's cubs go with it.
		assertEquals(4, count(run("click Carol 21", "wait 0.3", "entities"), "POLAR_BEAR"));
		assertEquals(0, count(run("click Carol 21", "entities"), "POLAR_BEAR"));

		// The creeper's and the snowman's listeners go with them, and the snow trail is put back.
		run("click Carol 15");
		assertTrue(listens(EntityExplodeEvent.getHandlerList(), "DangerousCreeperPet"));
		run("click Carol 15");
		assertFalse(listens(EntityExplodeEvent.getHandlerList(), "DangerousCreeperPet"));

		run("click Carol 19", "move Carol 10 64 0", "wait 1");
		assertTrue(listens(ProjectileHitEvent.getHandlerList(), "SnowmanPet"));
		String trail = blockChanges("Carol");
		assertTrue(trail.contains("SNOW:0"), trail);
		run("click Carol 19");
		assertFalse(listens(ProjectileHitEvent.getHandlerList(), "SnowmanPet"));
		List<CraftPlayer.BlockChange> changes = runner.player("Carol").getBlockChanges();
		for (CraftPlayer.BlockChange change : changes) {
			if (change.getMaterial() == Material.SNOW) {
				assertTrue(lastChangeAt(changes, change).getMaterial() == Material.AIR, "still snow: " + change);
			}
		}
		assertNull(entity(run("entities"), "Carol's"));
		run("quit Carol");
	}

	@Test
	void everyPetTypeSpawns() throws Exception {
		List<String> items = new ArrayList<String>();
		for (PetType type : PetType.values()) {
			items.add("pets." + type.name().toLowerCase());
		}
		unlock(CAROL, items.toArray(new String[0]));
		run("join Carol", "cmd Carol vanity", "click Carol 23");
		int errors = runner.server.getErrors().size();
		PetType[] types = PetType.values();
		for (int i = 0; i < types.length; i++) {
			if (i > 0 && i % GRID.length == 0) {
				run("click Carol 50");
			}
			// JUNIOR_MULE names MulePet, which spawns the adult Mule, or toggles it off when it is out
			PetType shown = types[i] == PetType.JUNIOR_MULE ? PetType.MULE : types[i];
			if (shown != types[i]) run("click Carol 40");
			String name = ChatColor.stripColor(C.TAC(shown.getCustomPet().getDisplayName()));
			List<String> out = run("click Carol " + GRID[i % GRID.length], "wait 0.1", "entities");
			String line = entity(out, "\"Carol's " + name + "\"");
			assertNotNull(line, types[i] + " did not spawn: " + out);
			assertTrue(line.contains("] " + shown.getCustomPet().getEntityType().name() + " \""), line);
			assertEquals(1, count(out, "\"Carol's "), types[i] + ": " + out);
		}
		// Their ticks ran without fault: e.g. the wither's portal and the wither skeleton's cloud.
		for (Throwable error : runner.server.getErrors().subList(errors, runner.server.getErrors().size())) {
			assertFalse(Arrays.toString(error.getStackTrace()).contains("vanitysystem"), error.toString());
		}
		assertTrue(particles("Carol", Particle.PORTAL) > 0 && particles("Carol", Particle.CLOUD) > 0);
		run("quit Carol");
	}

	@Test
	void petIsRestoredOnJoin() throws Exception {
		pet(ERIN, "wolf");
		assertNotNull(entity(run("join Erin", "entities"), "WOLF \"Erin's Wolf\""));
		// Quitting takes the pet away but keeps it chosen.
		assertNull(entity(run("quit Erin", "entities"), "Erin's Wolf"));
		assertEquals("wolf", current(ERIN, "pet"));
		assertNotNull(entity(run("join Erin", "entities"), "WOLF \"Erin's Wolf\""));
		run("quit Erin");
	}

	// ---- miniatures

	@Test
	void miniaturesMenuAndBuyingWithCoins() throws Exception {
		// Every miniature needs a blend; Erin has the Minion's and 9000 coins.
		coins(ERIN, "Erin", 9000);
		sql("INSERT INTO MPC_Vanity_Unlocked (uuid, type, item) VALUES ('" + ERIN + "', 'BLENDS', 'miniatures.minion')");
		List<String> out = run("join Erin", "cmd Erin vanity", "click Erin 19");
		assertTrue(shows(out, "[Erin opened]", " - 1 (54 slots)"));
		assertTrue(slot(out, 10).contains("Witch") && slot(out, 10).contains(t("menu.item.locked_rank")));
		assertTrue(slot(out, 11).contains("Minion") && slot(out, 11).contains(t("menu.item.click_to_purchase")));
		assertTrue(slot(out, 20).contains("Mad Scientist") && slot(out, 21).isEmpty() && slot(out, 50).isEmpty());

		out = run("click Erin 11");
		assertEquals("500", value("SELECT coins FROM MPC_Player WHERE uuid = '" + ERIN + "'"));
		assertEquals("1", value("SELECT COUNT(*) FROM MPC_Vanity_Unlocked WHERE uuid = '" + ERIN + "' AND type = 'COINS' AND item = 'miniatures.minion'"));
		assertTrue(slot(out, 11).contains(t("menu.item.click_to_spawn")));
		run("quit Erin");
	}

	@Test
	void miniatureSpawnsAnimatesTogglesAndIsRemoved() throws Exception {
		unlock(CAROL, "miniatures.minion");
		pet(CAROL, "chicken");
		run("join Carol", "cmd Carol vanity", "click Carol 19");

		// The Minion: a small named stand carried by an invisible baby villager.
		List<String> out = run("click Carol 11", "wait 0.3", "entities");
		final ArmorStand stand = (ArmorStand) byId(id(entity(out, "ARMOR_STAND \"Carol's Minion\"")));
		final CraftLivingEntity villager = (CraftLivingEntity) byId(id(entity(out, "] VILLAGER ")));
		assertTrue(villager.hasPotionEffect(PotionEffectType.INVISIBILITY) && stand.isSmall());
		assertEquals(MinionMiniature.class, VanityPlayer.instanceOf(runner.player("Carol")).getMiniature().getClass());
		assertEquals("minion", current(CAROL, "miniature"));

		// It bobs between 0 and 0.2 above the villager's head, looks at Carol, and shows its particles.
		double first = sync(() -> stand.getLocation().getY() - villager.getLocation().getY());
		run("wait 0.2");
		double later = sync(() -> stand.getLocation().getY() - villager.getLocation().getY());
		assertNotEquals(first, later, 0.001);
		assertTrue(later >= 0.99 && later <= 1.21, "height " + later);
		assertTrue(particles("Carol", Particle.SPELL_MOB) > 0 && particles("Carol", Particle.END_ROD) > 0);
		// It follows Carol.
		run("move Carol 12 64 0");
		assertTrue(arrives("] VILLAGER ", 14, 2) && arrives("Carol's Minion", 14, 2));

		// Clicked again it goes away; the remove button takes it away too. The pet stays.
		out = run("click Carol 11", "entities");
		assertNull(entity(out, "Carol's Minion"));
		assertEquals(0, count(out, "] VILLAGER "));
		assertNull(current(CAROL, "miniature"));
		assertNotNull(entity(run("click Carol 11", "entities"), "Carol's Minion"));
		out = run("click Carol 40", "entities");
		assertNull(entity(out, "Carol's Minion"));
		assertNotNull(entity(out, "Carol's Chicken"));
		assertEquals("chicken", current(CAROL, "pet"));
		run("quit Carol");
	}

	// ---- helpers

	/** Stone under the way from the spawn to x 12, where trails can be shown. */
	static void floor() {
		List<String> lines = new ArrayList<String>();
		for (int x = -2; x <= 12; x++) {
			for (int z = 0; z <= 3; z++) {
				lines.add("block " + x + " 63 " + z + " STONE");
			}
		}
		run(lines.toArray(new String[0]));
	}

	static void coins(String uuid, String name, int coins) throws Exception {
		sql("DELETE FROM MPC_Vanity_Unlocked WHERE uuid = '" + uuid + "'", "DELETE FROM MPC_Vanity_Player WHERE uuid = '" + uuid + "'",
				"INSERT INTO MPC_Player (uuid, username, coins) VALUES ('" + uuid + "', '" + name + "', " + coins + ") ON DUPLICATE KEY UPDATE coins = " + coins);
	}

	/** Both unlocks (blend and coins) of these items. */
	static void unlock(String uuid, String... items) throws Exception {
		for (String item : items) {
			sql("INSERT IGNORE INTO MPC_Vanity_Unlocked (uuid, type, item) VALUES ('" + uuid + "', 'BLENDS', '" + item + "'), ('" + uuid + "', 'COINS', '" + item + "')");
		}
	}

	/** The player's chosen pet, as the menu stores it (restored on join). */
	static void pet(String uuid, String pet) throws Exception {
		sql("DELETE FROM MPC_Vanity_Player WHERE uuid = '" + uuid + "'",
				"INSERT INTO MPC_Vanity_Player (uuid, current_pet) VALUES ('" + uuid + "', '" + pet + "')");
	}

	static String current(String uuid, String type) throws Exception {
		return value("SELECT current_" + type + " FROM MPC_Vanity_Player WHERE uuid = '" + uuid + "'");
	}

	/** A vanity menu text as the menus show it (up to its first placeholder, if any). */
	static String t(String item) {
		return ChatColor.stripColor(LanguageAPI.getTranslation(LanguageAPI.Locale.en, "MPC", "vanity", item)).split("\\{")[0];
	}

	/** The shown line of an opened inventory's slot (the last one shown), or "". */
	static String slot(List<String> out, int slot) {
		String found = "";
		boolean inInventory = false;
		for (String line : out) {
			if (!line.startsWith("  ")) {
				inInventory = line.contains(" opened] ");
				if (inInventory) {
					found = "";
				}
			} else if (inInventory && line.startsWith("  slot " + slot + ": ")) {
				found = line;
			}
		}
		return found;
	}

	/** The first "[entity" line holding the text, or null. */
	static String entity(List<String> out, String text) {
		for (String line : out) {
			if (line.startsWith("[entity ") && line.contains(text)) {
				return line;
			}
		}
		return null;
	}

	static int count(List<String> out, String text) {
		int n = 0;
		for (String line : out) {
			if (line.startsWith("[entity ") && line.contains(text)) {
				n++;
			}
		}
		return n;
	}

	static int id(String entityLine) {
		return Integer.parseInt(entityLine.substring("[entity ".length(), entityLine.indexOf(']')));
	}

	static double[] at(String entityLine) {
		String[] parts = entityLine.split(" ");
		int n = parts.length;
		return new double[] { Double.parseDouble(parts[n - 3]), Double.parseDouble(parts[n - 2]), Double.parseDouble(parts[n - 1]) };
	}

	/** True once the entity stands (within half a block) at x, z; gives up after 5 seconds. */
	static boolean arrives(String entity, double x, double z) {
		for (int i = 0; i < 50; i++) {
			double[] at = at(entity(run("entities"), entity));
			if (Math.abs(at[0] - x) < 0.5 && Math.abs(at[2] - z) < 0.5) {
				return true;
			}
			run("wait 0.1");
		}
		return false;
	}

	static <T> T sync(Callable<T> call) {
		return runner.server.runSync(call);
	}

	static World world() {
		return runner.server.getWorlds().get(0);
	}

	static Entity byId(final int id) {
		return sync(() -> {
			for (World world : runner.server.getWorlds()) {
				for (Entity e : world.getEntitiesByClass(Entity.class)) {
					if (e.getEntityId() == id) {
						return e;
					}
				}
			}
			return null;
		});
	}

	static Entity vehicle(String player) {
		return runner.player(player).getVehicle();
	}

	static Object potionColour(LivingEntity entity) {
		return ((CraftMetaPotion) entity.getEquipment().getItemInMainHand().getItemMeta()).getColor();
	}

	static int particles(String player, Particle particle) {
		return runner.player(player).getParticleCount(particle);
	}

	static String blockChanges(String player) {
		return runner.player(player).getBlockChanges().toString();
	}

	static CraftPlayer.BlockChange lastChangeAt(List<CraftPlayer.BlockChange> changes, CraftPlayer.BlockChange of) {
		CraftPlayer.BlockChange last = of;
		for (CraftPlayer.BlockChange change : changes) {
			if (change.getLocation().getBlock().equals(of.getLocation().getBlock())) {
				last = change;
			}
		}
		return last;
	}

	static boolean listens(HandlerList handlers, String listenerClass) {
		for (HandlerList.Handler handler : handlers.getRegisteredListeners()) {
			if (handler.getListener().getClass().getSimpleName().equals(listenerClass)) {
				return true;
			}
		}
		return false;
	}
}

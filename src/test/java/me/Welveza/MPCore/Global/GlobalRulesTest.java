/*
 * Tests the shared chat formatting, chat filters, rank rules and translations without starting a
 * server. Only the database is used, through CreateTables and ServerJobs.sql. tables() seeds the
 * rulestest translation rows that the translation tests read. Several tests work on static state,
 * namely the swear list, the translation cache and PlayerLanguageCache, so they clear or fill it
 * themselves rather than relying on test order.
 */
package me.Welveza.MPCore.Global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.server.ServerJobs.sql;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.Welveza.MPCore.Bungee.chat.ChatChecker;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.LanguageAPI.Locale;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.api.PermAPI.Rank;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.database.CreateTables;
import me.Welveza.MPCore.Global.player.playerLanguageCache.PlayerLanguageCache;
import stubs.server.ServerJobs;

/** The shared rules the jobs of both sides rest on: chat lines, the chat filters, ranks and translations. */
class GlobalRulesTest {

	@BeforeAll
	static void tables() throws SQLException {
		// Creating the tables first lets the seed statements below run on a fresh database.
		new CreateTables();
		// The rows cover a key present in both locales, an English-only text with colour
		// placeholders in upper and lower case, an empty Dutch text with an English one, and a row
		// under namespace *.
		sql("DELETE FROM MP_Laravel_translator_translations WHERE `group` = 'rulestest'",
				"INSERT INTO MP_Laravel_translator_translations (locale, namespace, `group`, item, text) VALUES "
				+ "('en', 'MPC', 'rulestest', 'both', 'English'), ('nl', 'MPC', 'rulestest', 'both', 'Nederlands'), "
				+ "('en', 'MPC', 'rulestest', 'english_only', 'Only {COLOR_GOLD}gold {color_error}error'), "
				+ "('nl', 'MPC', 'rulestest', 'empty_nl', ''), ('en', 'MPC', 'rulestest', 'empty_nl', 'Fallback'), "
				+ "('en', '*', 'rulestest', 'no_namespace', 'Plain')");
	}

	@Test
	void chatLinesCarryTagAndColourOnBothSides() {
		// The true flag and the overload without it must give the same line, and the &l inside the
		// message is turned into a format code.
		String line = C.main(true, ChatTag.error, ChatType.error.getColor() + "No &lway");
		assertEquals("\u00a78\u23d0 \u00a7c\u00a7lError \u00a78\u23d0 \u00a7r\u00a7cNo \u00a7lway", line);
		assertEquals(line, C.main(ChatTag.error, ChatType.error.getColor() + "No &lway"));
		// Only &6 is a known code here, so && and &z are left as they are.
		assertEquals("\u00a76Gold && &zz", C.TAC("&6Gold && &zz", true));
	}

	@Test
	void swearFilterCatchesWordsLeetspeakAndSplitWords() {
		// The swear list is static, so it is emptied first to make bad the only entry.
		ChatChecker.swearlist.clear();
		ChatChecker.swearlist.add("bad");
		assertTrue(ChatChecker.isSwear(null, "you are BAD ok"));
		// Letter swaps such as 4 for a, and the spaced-out word on the next line, still count as
		// the listed word.
		assertTrue(ChatChecker.isSwear(null, "so b4d"));
		assertTrue(ChatChecker.isSwear(null, "b a d"));
		assertFalse(ChatChecker.isSwear(null, "a good day"));
	}

	@Test
	void adFilterMasksAddressesAndDomains() {
		// Each IP address or domain becomes four asterisks, whether written as play.foo.net or
		// spelled out as shop dot com.
		assertEquals("join **** now", ChatChecker.Ad("join 10.0.0.255 now"));
		assertEquals("visit **** or **** today", ChatChecker.Ad("visit play.foo.net or shop dot com today"));
		// A version number such as 1.11 is not taken for an address.
		assertEquals("version 1.11 is out", ChatChecker.Ad("version 1.11 is out"));
	}

	@Test
	void rankRules() {
		assertTrue(PermAPI.isRankStaff(Rank.Helper));
		assertTrue(PermAPI.isRankStaff(Rank.CommunityManager));
		assertFalse(PermAPI.isRankStaff(Rank.Head_Builder));
		// Equal ranks count as or-higher.
		assertTrue(PermAPI.isRankOrHigher(Rank.Administrator, Rank.Administrator));
		assertFalse(PermAPI.isRankOrHigher(Rank.Builder, Rank.Administrator));
		assertTrue(PermAPI.isRankOrLower(Rank.Enchanter, Rank.Inquisitor));
		assertEquals(Rank.Lead_Developer, PermAPI.getRankFromString("Lead-Developer"));
		// Rank names use the hyphenated form, so the underscore form falls back to Default.
		assertEquals(Rank.Default, PermAPI.getRankFromString("Lead_Developer"));
	}

	@Test
	void ranksPrefixesAndSuffixesComeFromPermissionTables() {
		// The true flag is passed to every PermAPI call here, and this test reads BOB's rank from
		// the permission tables. A random UUID with no row gets Default.
		assertEquals(Rank.Lead_Developer, PermAPI.getRank(UUID.fromString(ServerJobs.BOB), true));
		assertEquals(Rank.Default, PermAPI.getRank(UUID.randomUUID(), true));
		assertEquals("&2&lMod", PermAPI.getPrefix(Rank.Moderator, true));
		assertEquals("", PermAPI.getPrefix(Rank.Wizard, true));
		assertEquals("&7", PermAPI.getSuffix(Rank.Wizard, true));
	}

	@Test
	void translationsFallBackToEnglishThenToTheKey() throws SQLException {
		// The cache is cleared first so the rows just seeded are read, not texts cached by another
		// test.
		LanguageAPI.clearTranslationCache();
		assertEquals("Nederlands", LanguageAPI.getTranslation(Locale.nl, "MPC", "rulestest", "both", true));
		// With no Dutch row, the English text is used, and both {COLOR_GOLD} and {color_error}
		// become & codes.
		assertEquals("Only &6gold &cerror", LanguageAPI.getTranslation(Locale.nl, "MPC", "rulestest", "english_only", true));
		// An empty Dutch text counts as missing and also falls back to English.
		assertEquals("Fallback", LanguageAPI.getTranslation(Locale.nl, "MPC", "rulestest", "empty_nl", true));
		// When no locale has the key, the result is namespace::group.item.
		assertEquals("MPC::rulestest.missing", LanguageAPI.getTranslation(Locale.en, "MPC", "rulestest", "missing", true));
		// The overload without a namespace finds the row stored under *.
		assertEquals("Plain", LanguageAPI.getTranslation(Locale.en, "rulestest", "no_namespace", true));
		// Host matching ignores case, and a host ending in .nl gives Dutch while any other host
		// gives English.
		assertEquals(Locale.nl, LanguageAPI.getLanguageFromHost("Play.Example.NL"));
		assertEquals(Locale.en, LanguageAPI.getLanguageFromHost("play.example.de"));
	}

	@Test
	void translationsAreCachedUntilCleared() throws SQLException {
		LanguageAPI.clearTranslationCache();
		assertEquals("English", LanguageAPI.getTranslation(Locale.en, "MPC", "rulestest", "both", true));
		sql("UPDATE MP_Laravel_translator_translations SET text = 'Changed' WHERE `group` = 'rulestest' AND item = 'both' AND locale = 'en'");
		// The changed row is not seen until the cache is cleared.
		assertEquals("English", LanguageAPI.getTranslation(Locale.en, "MPC", "rulestest", "both", true));
		LanguageAPI.clearTranslationCache();
		assertEquals("Changed", LanguageAPI.getTranslation(Locale.en, "MPC", "rulestest", "both", true));
		// The row is set back to English so that other tests reading it do not depend on order.
		sql("UPDATE MP_Laravel_translator_translations SET text = 'English' WHERE `group` = 'rulestest' AND item = 'both' AND locale = 'en'");
	}

	@Test
	void languagesOfPlayersJoiningAtOnceAreAllKept() throws InterruptedException {
		// the proxy's network threads store the languages of players who log in at the same time
		List<Thread> threads = new ArrayList<>();
		List<List<UUID>> joined = new ArrayList<>();
		// Four threads each store 25000 new players, 100000 in all, to make lost writes likely if
		// the cache did not handle concurrent writes.
		for (int t = 0; t < 4; t++) {
			List<UUID> players = new ArrayList<>();
			for (int i = 0; i < 25000; i++) players.add(UUID.randomUUID());
			joined.add(players);
			threads.add(new Thread(() -> players.forEach(uuid -> PlayerLanguageCache.set(uuid, Locale.nl))));
		}
		threads.forEach(Thread::start);
		// All threads are joined before reading, so each stored language must read back as nl.
		for (Thread thread : threads) thread.join();
		for (List<UUID> players : joined)
			for (UUID uuid : players) assertEquals(Locale.nl, PlayerLanguageCache.get(uuid));
	}
}

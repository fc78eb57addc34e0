package stubs.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.server.ServerJobs.ALICE;
import static stubs.server.ServerJobs.BOB;
import static stubs.server.ServerJobs.shows;
import static stubs.server.ServerJobs.sql;
import static stubs.server.ServerJobs.value;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The proxy jobs, driven through the proxy runner's console lines on the stand-in proxy, with the
 * plugin loaded from target/classes as the proxy loads it. Players come from the stubs data: Alice
 * has no rank, Bob is Lead-Developer, Carol Moderator, Dave Builder.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProxyJobsTest {

	/**
	 * Resolved against the working directory, so the run must start one folder below the one that
	 * holds the compiled plugin classes.
	 */
	static final File PLUGIN = new File("../classes");
	/**
	 * Replaced twice in test 1 and then kept for every later test; stopping or replacing it
	 * elsewhere would break the tests that follow.
	 */
	static ProxyRunner runner;

	/** Runs console lines and returns what was printed meanwhile. */
	static List<String> run(String... lines) throws Exception {
		// Remembers how many lines were already printed, so only the new ones are returned: with
		// 40 lines before and 3 added, the copy is subList(40, 43).
		int from = runner.proxy.output.size();
		// Lines run one after another, so a wait line placed between others spaces them in time.
		for (String line : lines) runner.run(line);
		// Copying under the list's lock keeps appends that lock the same list from changing it
		// mid-copy; the copy is detached, so later output never shows up in it.
		synchronized (runner.proxy.output) {
			return new ArrayList<>(runner.proxy.output.subList(from, runner.proxy.output.size()));
		}
	}

	@BeforeAll
	static void database() throws SQLException {
		// Leaves exactly one swear word, which chatFilterForNonStaff expects to catch in other
		// cases and spellings.
		sql("CREATE TABLE IF NOT EXISTS MPC_SwearList (id INT AUTO_INCREMENT PRIMARY KEY, word VARCHAR(100) NOT NULL)",
				"DELETE FROM MPC_SwearList", "INSERT INTO MPC_SwearList (word) VALUES ('badword')");
		// Emptied so that counts and first rows read later, such as a login count of 1, include
		// nothing from earlier runs.
		for (String table : new String[] { "MPC_Player", "MPC_PlayerSettings", "MPC_StaffSettings", "MPC_Log_Connections", "MPC_Log_Chat", "MPC_Log_Commands", "MPC_Log_Vote", "MP_Laravel_user_minecraft_verification" }) {
			try {
				sql("DELETE FROM " + table);
			} catch (SQLException e) {
				// not created yet: the plugin creates it on start
			}
		}
	}

	@Test
	@Order(1)
	void startWritesTemplateThenFetchesIdThenEnables() throws Exception {
		// With no data file, the first start must write a template and stop with the setup reason.
		File data = new File(".MPSDATA");
		data.delete();
		runner = new ProxyRunner(PLUGIN);
		assertEquals("Setting up server...", runner.proxy.stopReason);
		assertTrue(new String(Files.readAllBytes(data.toPath())).contains("node_ip: null"));

		// Filling in the address and port lets the second start run fully and replace the whole
		// file with the server id alone.
		Files.write(data.toPath(), "node_ip: 127.0.0.1\nserver_port: 25577\n".getBytes());
		runner = new ProxyRunner(PLUGIN);
		assertNull(runner.proxy.stopReason);
		assertEquals("{server_id: 1}", new String(Files.readAllBytes(data.toPath())).trim());
		runner.stop();

		// The third start, with the id already in place, is the runner kept for the rest of the
		// class; it must register the MPCore channel and every listed command.
		runner = new ProxyRunner(PLUGIN);
		assertNull(runner.proxy.stopReason);
		assertTrue(runner.proxy.getChannels().contains("MPCore"));
		List<String> commands = new ArrayList<>();
		for (java.util.Map.Entry<String, ?> c : runner.proxy.getPluginManager().getCommands()) commands.add(c.getKey());
		assertTrue(commands.containsAll(java.util.Arrays.asList("msg", "w", "r", "sc", "mpcb", "hub", "vote", "verify")));
		// No votes yet; test 12 expects the first one.
		assertEquals("0", value("SELECT COUNT(*) FROM MPC_Log_Vote"));
		run("wait 1");
	}

	@Test
	@Order(2)
	void loginRecordsPlayerAndLogs() throws Exception {
		// The .nl host ties to the language stored as nl, and rejoining through a .example host
		// stores en, as the later assertions trace.
		List<String> out = run("join Alice play.network.nl 127.0.0.1");
		assertTrue(out.contains("[Alice tab header] ExampleNetwork"));
		assertTrue(out.contains("[Alice -> Lobby-1]"));
		assertFalse(shows(out, "[Alice kicked]", ""));
		assertEquals("1 nl 127.0.0.1", value("SELECT CONCAT(logins, ' ', language, ' ', ip) FROM MPC_Player WHERE uuid='" + ALICE + "'"));
		// Gives the help text distinct Dutch and English wording so the language each reply uses
		// can be told apart.
		sql("DELETE FROM MP_Laravel_translator_translations WHERE item='bungee.msg.info.help'",
				"INSERT INTO MP_Laravel_translator_translations (locale, namespace, `group`, item, text) VALUES "
				+ "('en', 'MPC', 'cmd', 'bungee.msg.info.help', 'Use /msg <player> <message>'), ('nl', 'MPC', 'cmd', 'bungee.msg.info.help', 'Gebruik /msg <speler> <bericht>')");
		assertTrue(shows(run("chat Alice /msg"), "[Alice] ", "Gebruik /msg"));
		// The 0.1 s wait before quitting is what lets the online time checked below reach at least
		// 100.
		run("wait 0.1", "quit Alice", "join Alice play.network.example 127.0.0.1");
		assertTrue(shows(run("chat Alice /msg"), "[Alice] ", "Use /msg"));
		assertEquals("2 en", value("SELECT CONCAT(logins, ' ', language) FROM MPC_Player WHERE uuid='" + ALICE + "'"));
		assertTrue(Long.parseLong(value("SELECT online_time FROM MPC_Player WHERE uuid='" + ALICE + "'")) >= 100);
		// Each join logs LOGIN then SERVERCONNECT and the quit logs DISCONNECT, read in id order.
		assertEquals("LOGIN,SERVERCONNECT,DISCONNECT,LOGIN,SERVERCONNECT",
				value("SELECT GROUP_CONCAT(type ORDER BY id) FROM MPC_Log_Connections WHERE uuid='" + ALICE + "'"));
	}

	@Test
	@Order(3)
	void msgReachesBothAndHonoursToggle() throws Exception {
		List<String> out = run("join Bob", "chat Alice /msg Bob hi there");
		assertTrue(shows(out, "[Alice] ", "Alice » Bob » hi there"));
		assertTrue(shows(out, "[Bob] ", "Alice » Bob » hi there"));
		assertTrue(shows(run("chat Alice /tell Nobody hi"), "[Alice] ", "MPC::cmd.error.player_not_online"));
		// Once Bob turns messages off, Alice gets an error and Bob sees nothing; /w toggle turns
		// them back on so later tests can message him.
		assertTrue(shows(run("chat Bob /msg toggle"), "[Bob] ", "bungee.msg.info.toggle.hidden"));
		out = run("chat Alice /msg Bob again");
		assertTrue(shows(out, "[Alice] ", "bungee.msg.error.target_msg_disabled"));
		assertFalse(shows(out, "[Bob] ", "again"));
		assertTrue(shows(run("chat Bob /w toggle"), "[Bob] ", "bungee.msg.info.toggle.visible"));
		// value reads only the first row, here the first message; the expected text keeps a
		// trailing space.
		assertEquals("MSG hi there ", value("SELECT CONCAT(type, ' ', message) FROM MPC_Log_Chat WHERE uuid='" + ALICE + "'"));
	}

	@Test
	@Order(4)
	void replyGoesToLastSender() throws Exception {
		// /r needs no target: it answers Alice because she last messaged Bob in test 3.
		List<String> out = run("chat Bob /r thanks");
		assertTrue(shows(out, "[Alice] ", "Bob » Alice » thanks"));
		assertTrue(shows(run("chat Alice /r"), "[Alice] ", "bungee.reply.info.help"));
	}

	@Test
	@Order(5)
	void staffChatReachesStaffWithStaffChatOn() throws Exception {
		run("join Carol");
		// new staff get a settings row with staff chat on, and keep it on from one message to the next
		assertTrue(shows(run("chat Bob /sc hello staff"), "[Carol] ", "Bob » hello staff"));
		assertEquals("0 1", value("SELECT CONCAT(invisible, ' ', staffchat) FROM MPC_StaffSettings WHERE uuid='" + BOB + "'"));
		List<String> out = run("chat Bob /sc meeting now");
		assertTrue(shows(out, "[Carol] ", "Bob » meeting now"));
		assertTrue(shows(out, "[Bob] ", "Bob » meeting now"));
		// The sender sees his own staff message, while Alice, who has no rank, does not.
		assertFalse(shows(out, "[Alice] ", "meeting"));
		// An empty start matches every line, so nobody at all may see Alice's text.
		assertFalse(shows(run("chat Alice /sc sneaky"), "", "sneaky"));
		// Carol hides staff chat; in staff mode Bob's chat is relayed to staff who have it on
		run("chat Carol /staffchat toggle");
		// /mpsc with no message switches Bob's plain chat into staff mode; /sc with no message at
		// the end switches it back to global for later tests.
		assertTrue(shows(run("chat Bob /mpsc"), "[Bob] ", "bungee.staffchat.info.switched.staff"));
		out = run("chat Bob secret plans");
		assertTrue(shows(out, "[Bob] ", "Bob » secret plans"));
		assertFalse(shows(out, "[Carol] ", "secret plans"));
		// No line shows the chat passed on to a server, so staff-mode chat stays on the proxy.
		assertFalse(shows(out, "", "chat -> "));
		assertTrue(shows(run("chat Bob /sc"), "[Bob] ", "bungee.staffchat.info.switched.global"));
	}

	@Test
	@Order(6)
	void chatFilterForNonStaff() throws Exception {
		// Caught although its case differs from the stored word; the line is still logged as CHAT,
		// as checked near the end.
		List<String> out = run("chat Alice what a BadWord");
		assertTrue(shows(out, "[Alice] ", "MPC::chat.info.dont_say"));
		assertFalse(shows(out, "[Alice chat", ""));
		// The 1.1 s waits keep the earlier messages from counting toward the spam limit.
		assertTrue(shows(run("wait 1.1", "chat Alice what a b@dword"), "[Alice] ", "MPC::chat.info.dont_say"));
		// Shouting is lowered to sentence capitals and both the IP address and the other host
		// become ****, then the line goes on to Lobby-1.
		assertTrue(run("wait 1.1", "chat Alice HEY BOB JOIN 1.2.3.4 OR play.other.net :D").contains("[Alice chat -> Lobby-1] Hey Bob join **** or **** :D"));
		// Four quick messages bring a slow-down notice and a warning; three more use up the
		// warnings and Alice is kicked.
		out = run("wait 1.1", "chat Alice one", "chat Alice two", "chat Alice three", "chat Alice four");
		assertTrue(shows(out, "[Alice] ", "MPC::chat.spam.slow_down"));
		assertTrue(shows(out, "[Alice] ", "MPC::chat.spam.warn"));
		out = run("chat Alice five", "chat Alice six", "chat Alice seven");
		assertTrue(shows(out, "[Alice] ", "MPC::chat.spam.warn_no_left"));
		assertTrue(shows(out, "[Alice kicked] ", "MPC::chat.spam.kick"));
		assertEquals("CHAT", value("SELECT type FROM MPC_Log_Chat WHERE message='what a BadWord'"));
		run("chat Bob /glist");
		assertEquals("1", value("SELECT COUNT(*) FROM MPC_Log_Commands WHERE command='/glist' AND uuid='" + BOB + "'"));
		// Alice was kicked above and rejoins so later tests find her online.
		assertTrue(run("wait 1.1", "join Alice").contains("[Alice -> Lobby-1]"));
	}

	@Test
	@Order(7)
	void tabCompletesNamesForMsg() throws Exception {
		// A lowercase b still completes to Bob.
		assertTrue(run("tab Alice /msg b").contains("[Alice tab] Bob"));
		assertTrue(run("tab Alice /w Ca").contains("[Alice tab] Carol"));
	}

	@Test
	@Order(8)
	void antiPluginListBlocksNonStaff() throws Exception {
		assertTrue(shows(run("chat Alice /pl"), "[Alice] ", "Most of the plugins are selfmade"));
		// /plot only starts with pl and is not blocked.
		assertFalse(shows(run("chat Alice /plot home"), "[Alice] ", "selfmade"));
		// Upper case /PL and /version of the plugin are blocked as well: none of Alice's commands
		// reach a server.
		assertFalse(shows(run("chat Alice /PL", "chat Alice /version MPCore"), "[Alice command", ""));
		assertTrue(run("chat Bob /plugins").contains("[Bob command -> Lobby-1] /plugins"));
		// Completing the root, /ver or a namespaced /bukkit:pl is cancelled for her, while /spawn
		// is passed to the server.
		assertEquals(java.util.Collections.nCopies(3, "[Alice tab] (cancelled)"), run("tab Alice /", "tab Alice /ver", "tab Alice /bukkit:pl"));
		assertTrue(run("tab Alice /spawn").contains("[Alice tab] (sent to the server)"));
	}

	@Test
	@Order(9)
	void lobbyRoutingAndCommand() throws Exception {
		assertTrue(shows(run("chat Alice /lobby"), "[Alice] ", "MPC::lobby.error.already_connected"));
		// From KitPvP-1, /hub sends her back to Lobby-1, unlike /lobby while already on a lobby.
		List<String> out = run("switch Alice KitPvP-1", "chat Alice /hub");
		assertTrue(shows(out, "[Alice] ", "MPC::lobby.info.sending"));
		assertTrue(out.contains("[Alice -> Lobby-1]"));
	}

	@Test
	@Order(10)
	void mpcbServerAndCacheRules() throws Exception {
		assertTrue(shows(run("chat Bob /mpcb cleartranslationcache"), "[Bob] ", "Translation cache cleared!"));
		assertFalse(shows(run("chat Alice /mp cleartranslationcache"), "[Alice] ", "cleared"));
		// With no server name, the command lists the servers.
		assertTrue(shows(run("chat Bob /mpcb server"), "[Bob] ", "Lobby-1, Lobby-2"));
		assertTrue(run("chat Bob /mortalpvp server Creative").contains("[Bob -> Creative]"));
		assertTrue(shows(run("chat Bob /mpcb server Nowhere"), "[Bob] ", "bungee.mpc.error.server_not_exists"));
		// Dave, a Builder, is sent to Build-1 but not to KitPvP-1 through the same command.
		List<String> out = run("join Dave", "chat Dave /mpcb server KitPvP-1", "chat Dave /mpcbungee server Build-1");
		assertFalse(out.contains("[Dave -> KitPvP-1]"));
		assertTrue(out.contains("[Dave -> Build-1]"));
	}

	@Test
	@Order(11)
	void voteListsSites() throws Exception {
		List<String> out = run("chat Alice /vote");
		assertTrue(shows(out, "[Alice] ", "bungee.vote.header"));
		assertTrue(shows(out, "[Alice] ", "serverpact.nl"));
	}

	@Test
	@Order(12)
	void voteThroughNuVotifierAddsReward() throws Exception {
		// Adds one reward point and the first vote log row since the tables were emptied.
		List<String> out = run("vote Alice ServerPact 127.0.0.1");
		assertTrue(shows(out, "[Alice] ", "MPC::votelistener.info.got_reward_point: ServerPact"));
		assertEquals("1", value("SELECT vote_rewards FROM MPC_Player WHERE uuid='" + ALICE + "'"));
		assertEquals("Alice ServerPact", value("SELECT CONCAT(username, ' ', service) FROM MPC_Log_Vote WHERE uuid='" + ALICE + "'"));
	}

	@Test
	@Order(13)
	void verifyStoresTokenAndShowsLink() throws Exception {
		// The first call stores an 82-character token; the second replaces it rather than adding a
		// row and shows a link.
		run("chat Alice /verify");
		String token = value("SELECT token FROM MP_Laravel_user_minecraft_verification WHERE uuid='" + ALICE + "'");
		assertEquals(82, token.length());
		assertTrue(shows(run("chat Alice /verify"), "[Alice] ", "/verify_mc/"));
		assertEquals("1", value("SELECT COUNT(*) FROM MP_Laravel_user_minecraft_verification WHERE uuid='" + ALICE + "'"));
		assertFalse(token.equals(value("SELECT token FROM MP_Laravel_user_minecraft_verification WHERE uuid='" + ALICE + "'")));
	}

	@Test
	@Order(14)
	void serverDataRequestIsAnswered() throws Exception {
		// Each request is followed by a wait so its answer is printed before run returns; each
		// answer goes back to the server that asked.
		List<String> out = run("receive Lobby-1 MPCore ServerData KitPvP-1", "wait 0.5", "receive Creative MPCore ServerData Survival", "wait 0.5");
		assertTrue(out.contains("[Lobby-1 plugin message MPCore] ServerData KitPvP-1 30 200 true"));
		assertTrue(out.contains("[Creative plugin message MPCore] ServerData Survival 0 0 false"));
		// a player's client may not ask: nothing is answered or passed on
		assertFalse(shows(run("send Alice MPCore ServerData KitPvP-1", "wait 0.5"), "", "ServerData"));
		// Stops the runner shared since test 1; no later test may use it.
		runner.stop();
	}
}

package stubs.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterAll;

/**
 * Shared by the server job tests: starts the stand-in server with the plugin as the server runner
 * does (working directory target/server-run, server id 2), runs console lines and reads the
 * database (the database helpers serve the proxy and rule tests too). Each test class runs in its
 * own JVM.
 */
public abstract class ServerJobs {

	/** The UUIDs the Mojang stand-in gives the players of stubs web.yml (ranks: stubs/sql/external.sql). */
	public static final String ALICE = "8667ba71-b85a-4004-af54-457a9734eed7", BOB = "069a79f4-44e9-4726-a5be-fca90e38aaf5",
			CAROL = "61699b2e-d327-4a01-9f1e-0ea8c3f06bc6", DAVE = "853c80ef-3c37-49fd-aa49-938b674adae6",
			ERIN = "7125ba8b-1c86-4508-b92b-b5c042ccfe2b";

	protected static ServerRunner runner;

	/** Starts the server with these lines as plugins/MPCore/config.yml (null keeps the file). */
	protected static void start(String config) throws Exception {
		Files.write(new File(".MPSDATA").toPath(), "server_id: 2\n".getBytes(StandardCharsets.UTF_8));
		File file = new File("plugins/MPCore/config.yml");
		file.delete();
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		runner = new ServerRunner();
	}

	@AfterAll
	static void stopServer() {
		if (runner != null) runner.stop();
	}

	protected static List<String> run(String... lines) {
		return runner.run(lines);
	}

	public static boolean shows(List<String> out, String start, String text) {
		for (String line : out) if (line.startsWith(start) && line.contains(text)) return true;
		return false;
	}

	public static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/" + System.getProperty("MPCore.mysql.database", "mpcore") + "?useSSL=false", "mpcore", "mpcore");
	}

	public static void sql(String... statements) throws SQLException {
		try (Connection c = db(); Statement st = c.createStatement()) {
			for (String s : statements) st.execute(s);
		}
	}

	public static String value(String query) throws SQLException {
		try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}

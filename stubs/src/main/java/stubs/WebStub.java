// Stand-in for the web services MPCore calls: the server-data API (FirstSetup), GeoIP, the Mojang
// profile lookup (UUIDAPI) and the mcapi.ca player query (PluginMessaging). One JDK HttpServer on
// 127.0.0.1 answers them from stubs/web.yml and stubs/servers.yml, and the MPCore.url.* system
// properties are pointed at it.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.yaml.snakeyaml.Yaml;

public class WebStub {

	private static HttpServer server;

	/** Starts the server once and points the settings at it. */
	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", WebStub::handle);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("MPCore.url.serverdata", base + "/serverdata/%s/%s");
		System.setProperty("MPCore.url.mcapi", base + "/mcapi/%s:%d/players");
		System.setProperty("MPCore.url.geoip", base + "/geoip/");
		System.setProperty("MPCore.url.mojang", base + "/mojang/");
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> data(String file) {
		try (InputStream in = WebStub.class.getResourceAsStream("/stubs/" + file)) {
			return (Map<String, Object>) new Yaml().load(in);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The UUID the Mojang stand-in gives a name, or null for an unknown name. */
	public static UUID profileUUID(String name) {
		Object id = ((Map<String, Object>) data("web.yml").get("profiles")).get(name);
		return id == null ? null : UUID.fromString(id.toString().replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
	}

	@SuppressWarnings("unchecked")
	private static void handle(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().split("/");
		Map<String, Object> web = data("web.yml");
		Object answer = null;
		if (path.length == 4 && path[1].equals("serverdata")) {
			Object id = ((Map<String, Object>) web.get("serverdata")).get(path[2] + ":" + path[3]);
			answer = id == null ? map("error", "No server found for " + path[2] + ":" + path[3]) : map("server_id", id);
		} else if (path.length == 4 && path[1].equals("mcapi")) {
			answer = map("status", false);
			for (Map<String, Object> s : ((Map<String, Map<String, Object>>) (Object) data("servers.yml")).values()) {
				if (path[2].equals(s.get("address")) && !Boolean.FALSE.equals(s.get("reachable")))
					answer = map("status", true, "players", map("online", s.get("online"), "max", s.get("max")));
			}
		} else if (path.length == 3 && path[1].equals("geoip")) {
			answer = ((Map<String, Object>) web.get("geoip")).get(path[2]);
		} else if (path.length == 3 && path[1].equals("mojang")) {
			UUID uuid = profileUUID(path[2]);
			// The name comes back as typed and must match web.yml exactly, whereas Mojang's lookup
			// ignores case and returns the stored spelling.
			if (uuid != null) answer = map("id", uuid.toString().replace("-", ""), "name", path[2]);
		}
		byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(answer == null ? 204 : 200, answer == null ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new java.util.LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}

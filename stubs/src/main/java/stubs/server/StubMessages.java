// Stand-in for the plugin-message link between the Spigot server and the proxy (used by the
// stand-in server, stubs.server.ServerRunner): how an outgoing plugin message is written as text,
// and how a console line's arguments become the bytes of a message from the proxy.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


public final class StubMessages {

	private StubMessages() {
	}

	/**
	 * A plugin message as text: the subchannel, then as many UTF strings as parse, separated by
	 * spaces; bytes left over that do not read as a string are shown as "(N more bytes)".
	 * E.g. "Connect Lobby-2".
	 */
	public static String decode(byte[] message) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		StringBuilder text = new StringBuilder();
		int left = message.length;
		try {
			while (left > 0) {
				String s = in.readUTF();
				text.append(text.length() == 0 ? "" : " ").append(s);
				left = in.available();
			}
		} catch (IOException e) {
			// not a string: the rest is counted below
		}
		if (left > 0) {
			text.append(text.length() == 0 ? "" : " ").append("(").append(left).append(" more bytes)");
		}
		return text.toString();
	}

	/**
	 * The bytes of a plugin message in the layout the plugin reads: the subchannel as UTF, then
	 * per argument "true"/"false" as a boolean, a whole number as an int (as a short for the port
	 * of a "ServerIP" reply), anything else as UTF. An argument in double quotes is always UTF
	 * and may hold spaces and commas, e.g. {@code GetServers "Lobby-1, Lobby-2"}.
	 */
	public static byte[] encode(String subchannel, String arguments) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF(subchannel);
			List<String> args = new ArrayList<String>();
			List<Boolean> quoted = new ArrayList<Boolean>();
			split(arguments, args, quoted);
			for (int i = 0; i < args.size(); i++) {
				String arg = args.get(i);
				if (quoted.get(i)) {
					out.writeUTF(arg);
				} else if (arg.equals("true") || arg.equals("false")) {
					out.writeBoolean(Boolean.parseBoolean(arg));
				} else if (arg.matches("-?\\d{1,9}")) {
					if (subchannel.equals("ServerIP")) {
						out.writeShort(Integer.parseInt(arg));
					} else {
						out.writeInt(Integer.parseInt(arg));
					}
				} else {
					out.writeUTF(arg);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * Splits at spaces; "..." makes one argument (without the quotes) that may hold spaces.
	 */
	public static List<String> split(String text) {
		List<String> args = new ArrayList<String>();
		split(text, args, new ArrayList<Boolean>());
		return args;
	}

	private static void split(String text, List<String> args, List<Boolean> quoted) {
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (c == ' ' || c == '\t') {
				i++;
			} else if (c == '"') {
				int end = text.indexOf('"', i + 1);
				if (end < 0) {
					end = n;
				}
				args.add(text.substring(i + 1, end));
				quoted.add(true);
				i = end + 1;
			} else {
				int end = i;
				while (end < n && text.charAt(end) != ' ' && text.charAt(end) != '\t') {
					end++;
				}
				args.add(text.substring(i, end));
				quoted.add(false);
				i = end;
			}
		}
	}
}

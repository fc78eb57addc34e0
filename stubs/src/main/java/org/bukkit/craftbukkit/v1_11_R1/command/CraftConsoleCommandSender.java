// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.command.CraftConsoleCommandSender):
// the server console as a command sender. What it is told is printed as "[console] message".
package org.bukkit.craftbukkit.v1_11_R1.command;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

public class CraftConsoleCommandSender implements ConsoleCommandSender {

	private final CraftServer server;

	public CraftConsoleCommandSender(CraftServer server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.show("[console] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}

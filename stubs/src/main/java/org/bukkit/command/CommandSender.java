// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): only the members MPCore calls.
package org.bukkit.command;

/**
 * Whoever runs a command: a player or the console.
 */
public interface CommandSender {

	void sendMessage(String message);

	String getName();
}

// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender): only the members MPCore calls.
package org.bukkit.command;

/**
 * The server console as a command sender.
 */
public interface ConsoleCommandSender extends CommandSender {
}

// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor): only the members MPCore calls.
package org.bukkit.command;

/**
 * Runs a command.
 */
public interface CommandExecutor {

	/**
	 * @return false to have the command's usage text sent to the sender
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

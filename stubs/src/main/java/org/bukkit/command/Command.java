// Stand-in for the Bukkit API (org.bukkit.command.Command): only the members MPCore and the stand-in server use.
package org.bukkit.command;

/**
 * A named command.
 */
public abstract class Command {

	private final String name;
	protected String usageMessage = "";

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Command setUsage(String usage) {
		this.usageMessage = usage == null ? "" : usage;
		return this;
	}

	/**
	 * Runs the command for the sender; label is the name or alias typed.
	 *
	 * @return true if the command ran successfully
	 */
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}

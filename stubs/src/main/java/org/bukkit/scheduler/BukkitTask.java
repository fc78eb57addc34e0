// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask): only the members MPCore calls.
package org.bukkit.scheduler;

/**
 * A task handed to the scheduler.
 */
public interface BukkitTask {

	int getTaskId();

	void cancel();
}

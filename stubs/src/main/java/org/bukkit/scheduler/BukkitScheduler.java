// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): only the members MPCore calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on the main thread (sync) or off it (async). Delays and periods are in ticks,
 * 20 a second. The implementation lives in CraftBukkit.
 */
public interface BukkitScheduler {

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

	/**
	 * @return the task id, or -1 if the task could not be scheduled
	 */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	/**
	 * @return the task id, or -1 if the task could not be scheduled
	 */
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	void cancelTask(int taskId);

	/**
	 * True while the task's run method is executing (async tasks only in Bukkit; the stand-in
	 * answers for any task).
	 */
	boolean isCurrentlyRunning(int taskId);
}

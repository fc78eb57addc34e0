// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): only the members MPCore calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A Runnable that schedules itself through Bukkit.getScheduler() and can cancel itself. Each
 * instance can be scheduled once.
 */
public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public synchronized void cancel() throws IllegalStateException {
		Bukkit.getScheduler().cancelTask(getTaskId());
	}

	public synchronized BukkitTask runTask(Plugin plugin) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTask(plugin, (Runnable) this));
	}

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskLater(plugin, (Runnable) this, delay));
	}

	public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, (Runnable) this, delay));
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskTimer(plugin, (Runnable) this, delay, period));
	}

	public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return setupTask(Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, (Runnable) this, delay, period));
	}

	/**
	 * @throws IllegalStateException if this runnable was not scheduled yet
	 */
	public synchronized int getTaskId() throws IllegalStateException {
		if (task == null) {
			throw new IllegalStateException("Not scheduled yet");
		}
		return task.getTaskId();
	}

	private void checkNotYetScheduled() {
		if (task != null) {
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		}
	}

	private BukkitTask setupTask(BukkitTask task) {
		this.task = task;
		return task;
	}
}

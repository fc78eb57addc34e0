// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scheduler.CraftTask): the
// BukkitTask the stand-in scheduler hands out.
package org.bukkit.craftbukkit.v1_11_R1.scheduler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * One scheduled task: its id, owner, whether it runs on the server thread, the tick it runs next
 * and its period in ticks (-1 for a task that runs once).
 */
public class CraftTask implements BukkitTask {

	private final CraftScheduler scheduler;
	private final int id;
	private final Plugin owner;
	private final Runnable task;
	private final boolean sync;
	final long period;
	volatile long nextRun;
	volatile boolean cancelled;
	/** The threads inside run() right now (an async timer may overlap itself). */
	final Set<Thread> runningIn = new CopyOnWriteArraySet<Thread>();

	CraftTask(CraftScheduler scheduler, int id, Plugin owner, Runnable task, boolean sync, long nextRun, long period) {
		this.scheduler = scheduler;
		this.id = id;
		this.owner = owner;
		this.task = task;
		this.sync = sync;
		this.nextRun = nextRun;
		this.period = period;
	}

	@Override
	public int getTaskId() {
		return id;
	}

	public Plugin getOwner() {
		return owner;
	}

	public boolean isSync() {
		return sync;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void cancel() {
		scheduler.cancelTask(id);
	}

	/**
	 * Runs the task once; an exception is logged, as the server does, and does not stop a
	 * repeating task.
	 */
	void run() {
		Thread current = Thread.currentThread();
		runningIn.add(current);
		try {
			task.run();
		} catch (Throwable t) {
			scheduler.taskFailed(this, t);
		} finally {
			runningIn.remove(current);
		}
	}

	@Override
	public String toString() {
		return "CraftTask #" + id + " (" + (sync ? "sync" : "async") + (period > 0 ? ", every " + period + " ticks" : "") + ")";
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.scheduler.CraftScheduler): the
// BukkitScheduler of the stand-in server, driven by the server's ticks.
package org.bukkit.craftbukkit.v1_11_R1.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Every task waits for a tick: the server thread calls {@link #mainThreadHeartbeat(long)} at the
 * start of each tick (20 a second), which runs the due sync tasks in order of due tick, then id,
 * and hands the due async tasks to a pool of daemon threads. A delay of d ticks counted from tick
 * N makes the task due at tick N + d, so a delay of 0 or 1 both mean the next tick. A period of 0
 * counts as 1.
 */
public class CraftScheduler implements BukkitScheduler {

	private final Logger logger;
	private final Map<Integer, CraftTask> tasks = new ConcurrentHashMap<Integer, CraftTask>();
	/** Tasks inside their run method now, even if cancelled meanwhile. */
	private final Map<Integer, CraftTask> active = new ConcurrentHashMap<Integer, CraftTask>();
	private final AtomicInteger ids = new AtomicInteger();
	private volatile long currentTick = 0;
	private volatile boolean shutDown = false;
	private final ExecutorService asyncPool = Executors.newCachedThreadPool(new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger();

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Craft Scheduler Thread - " + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	public CraftScheduler(Logger logger) {
		this.logger = logger;
	}

	// Scheduling

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, true, 0, -1);
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(plugin, task, false, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, true, delay, -1);
	}

	@Override
	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, false, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, true, delay, Math.max(period, 1));
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, false, delay, Math.max(period, 1));
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, true, delay, -1).getTaskId();
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, true, delay, Math.max(period, 1)).getTaskId();
	}

	/**
	 * @throws IllegalArgumentException for a null plugin or task
	 * @throws IllegalStateException if the plugin is not enabled, as the server refuses tasks
	 *             from disabled plugins
	 */
	private CraftTask schedule(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		if (task == null) {
			throw new IllegalArgumentException("Task cannot be null");
		}
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		}
		CraftTask t = new CraftTask(this, ids.incrementAndGet(), plugin, task, sync, currentTick + Math.max(delay, 0), period);
		if (!shutDown) {
			tasks.put(t.getTaskId(), t);
		}
		return t;
	}

	// Cancelling

	@Override
	public void cancelTask(int taskId) {
		CraftTask t = tasks.remove(taskId);
		if (t != null) {
			t.cancelled = true;
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (CraftTask t : new ArrayList<CraftTask>(tasks.values())) {
			if (t.getOwner() == plugin) {
				cancelTask(t.getTaskId());
			}
		}
	}

	/**
	 * True while the task's run method is executing on a thread other than the caller's: a task
	 * asking about itself (or a sync task asked about from the server thread it runs on) would
	 * otherwise wait for itself forever.
	 */
	@Override
	public boolean isCurrentlyRunning(int taskId) {
		CraftTask t = active.get(taskId);
		if (t == null) {
			return false;
		}
		for (Thread thread : t.runningIn) {
			if (thread != Thread.currentThread()) {
				return true;
			}
		}
		return false;
	}

	public boolean isQueued(int taskId) {
		return tasks.containsKey(taskId);
	}

	/**
	 * The tasks still waiting or running, by id.
	 */
	public List<CraftTask> getPendingTasks() {
		List<CraftTask> list = new ArrayList<CraftTask>(tasks.values());
		Collections.sort(list, BY_ID);
		return list;
	}

	// Running

	public long getCurrentTick() {
		return currentTick;
	}

	/**
	 * Called by the server thread once per tick: runs the sync tasks due by this tick and starts
	 * the due async ones. Tasks scheduled meanwhile wait for a later tick.
	 */
	public void mainThreadHeartbeat(long tick) {
		currentTick = tick;
		List<CraftTask> due = new ArrayList<CraftTask>();
		for (CraftTask t : tasks.values()) {
			if (t.nextRun <= tick) {
				due.add(t);
			}
		}
		Collections.sort(due, DUE_ORDER);
		for (final CraftTask t : due) {
			if (t.cancelled || shutDown) {
				continue;
			}
			if (t.period > 0) {
				t.nextRun = tick + t.period;
			} else {
				// A one-shot task stays listed while it runs, so that isCurrentlyRunning sees it.
				t.nextRun = Long.MAX_VALUE;
			}
			if (t.isSync()) {
				execute(t);
			} else {
				asyncPool.execute(new Runnable() {
					@Override
					public void run() {
						execute(t);
					}
				});
			}
		}
	}

	private void execute(CraftTask t) {
		active.put(t.getTaskId(), t);
		try {
			t.run();
		} finally {
			if (t.runningIn.isEmpty()) {
				active.remove(t.getTaskId(), t);
			}
			if (t.period <= 0) {
				tasks.remove(t.getTaskId(), t);
			}
		}
	}

	void taskFailed(CraftTask task, Throwable t) {
		logger.log(Level.WARNING, "Task #" + task.getTaskId() + " for " + task.getOwner().getName() + " generated an exception", t);
	}

	/**
	 * Cancels every task and stops the async threads.
	 */
	public void shutdown() {
		shutDown = true;
		for (CraftTask t : tasks.values()) {
			t.cancelled = true;
		}
		tasks.clear();
		asyncPool.shutdownNow();
	}

	private static final Comparator<CraftTask> BY_ID = new Comparator<CraftTask>() {
		@Override
		public int compare(CraftTask a, CraftTask b) {
			return Integer.compare(a.getTaskId(), b.getTaskId());
		}
	};

	private static final Comparator<CraftTask> DUE_ORDER = new Comparator<CraftTask>() {
		@Override
		public int compare(CraftTask a, CraftTask b) {
			int c = Long.compare(a.nextRun, b.nextRun);
			return c != 0 ? c : Integer.compare(a.getTaskId(), b.getTaskId());
		}
	};
}

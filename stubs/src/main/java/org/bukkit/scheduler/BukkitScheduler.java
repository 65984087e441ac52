package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the game server's Bukkit API. */
public class BukkitScheduler {
	private static class Task { Runnable run; long next, period; }
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long tick;

	/** The first run comes on the tick after the delay, at least the next one, then one every period. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task task = new Task();
		task.run = run;
		task.next = tick + Math.max(1, delay);
		task.period = Math.max(1, period);
		tasks.put(++lastId, task);
		return lastId;
	}
	public void cancelTask(int id) { tasks.remove(id); }
	/** One server tick: runs each task that is due and not cancelled meanwhile. */
	public void tick() {
		tick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.containsKey(entry.getKey()) && task.next <= tick) { task.next += task.period; task.run.run(); }
		}
	}
}

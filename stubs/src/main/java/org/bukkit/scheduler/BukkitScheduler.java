package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the game server's Bukkit API. */
public class BukkitScheduler {
	private final Map<Integer, long[]> times = new LinkedHashMap<>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int lastId;
	private long tick;

	/** The first run comes on the tick after the delay, at least the next one, then one every period. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		times.put(++lastId, new long[] { tick + Math.max(1, delay), Math.max(1, period) });
		tasks.put(lastId, task);
		return lastId;
	}
	public void cancelTask(int id) { times.remove(id); tasks.remove(id); }
	/** One server tick: runs each task that is due. */
	public void tick() {
		tick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time != null && time[0] <= tick) { time[0] += time[1]; tasks.get(id).run(); }
		}
	}
}

package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the game server's Bukkit API. */
public abstract class BukkitRunnable implements Runnable {
	private int id;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { id = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period); }
	/**
	 * Cancelling an unscheduled task does nothing here; Bukkit throws IllegalStateException.
	 */
	public void cancel() { Bukkit.getScheduler().cancelTask(id); }
}

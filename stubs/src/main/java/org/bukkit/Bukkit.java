package org.bukkit;

import java.util.function.Consumer;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the game server's Bukkit API. */
public final class Bukkit {
	public static Consumer<String> out = System.out::println;
	public static BukkitScheduler scheduler;
	public static PluginManager pluginManager;
	public static ServicesManager servicesManager;

	/**
	 * No size check here, unlike Bukkit, which throws for a size not a multiple of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(holder, size, title); }
	public static void broadcastMessage(String message) { print("[broadcast] " + message); }
	public static BukkitScheduler getScheduler() { return scheduler; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static ServicesManager getServicesManager() { return servicesManager; }
	/** What a player or the console would see: colour codes removed. */
	public static void print(String line) { out.accept(line.replaceAll("§.", "")); }
}

package org.bukkit;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the game server's Bukkit API. */
public class World {
	public void playSound(Location location, Sound sound, float volume, float pitch) { Bukkit.print("[world] sound " + sound); }
	public void dropItemNaturally(Location location, ItemStack item) { Bukkit.print("[world] drops " + item); }
	/** No entity is made here: the spawn is only shown. */
	public <T> T spawn(Location location, Class<T> type) { Bukkit.print("[world] " + type.getSimpleName() + " spawned"); return null; }
}

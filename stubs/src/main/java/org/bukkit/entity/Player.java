package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for the game server's Bukkit API. */
public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private final World world = new World();
	private final Location location = new Location();
	public Inventory open;
	private String seen;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	public void sendMessage(String message) { Bukkit.print("[" + name + "] " + message); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { Bukkit.print("[" + name + "] sound " + sound); }
	public Location getLocation() { return location; }
	public World getWorld() { return world; }
	public Inventory getInventory() { return inventory; }
	/**
	 * No inventory open or close event is fired here, unlike Bukkit, which calls
	 * InventoryOpenEvent and InventoryCloseEvent.
	 */
	public void openInventory(Inventory inventory) { open = inventory; seen = null; show(); }
	public void closeInventory() { open = null; Bukkit.print("[" + name + "] closes the inventory"); }
	/** Shows the open inventory when its slots differ from what was last shown. */
	public void show() {
		String now = open == null ? null : open.toString();
		if (now != null && !now.equals(seen)) Bukkit.print("[" + name + "] sees " + (seen = now));
	}
}

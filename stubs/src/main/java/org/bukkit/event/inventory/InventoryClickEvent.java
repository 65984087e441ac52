package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the game server's Bukkit API. */
public class InventoryClickEvent {
	private final Player who;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory inventory, int slot) { this.who = who; this.inventory = inventory; this.slot = slot; }
	public Player getWhoClicked() { return who; }
	public Inventory getInventory() { return inventory; }
	/**
	 * An out-of-range slot throws here; Bukkit returns null for outside clicks.
	 */
	public ItemStack getCurrentItem() { return inventory.getItem(slot); }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

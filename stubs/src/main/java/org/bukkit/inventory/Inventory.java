package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Stand-in for the game server's Bukkit API. */
public class Inventory {
	private final Object holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(Object holder, int size, String title) { this.holder = holder; this.items = new ItemStack[size]; this.title = title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public String getTitle() { return title; }
	/** Puts each item in the first empty slot; a player's inventory shows what he received. Returns the items that found no slot. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int a = 0; a < added.length; a++) {
			int i = Arrays.asList(items).indexOf(null);
			if (i < 0) left.put(a, added[a]);
			else {
				items[i] = added[a];
				if (holder instanceof Player) Bukkit.print("[" + ((Player) holder).getName() + "] receives " + added[a]);
			}
		}
		return left;
	}
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("'" + title + "'");
		for (int i = 0; i < items.length; i++) if (items[i] != null) text.append(" ").append(i).append(":").append(items[i]);
		return text.toString();
	}
}

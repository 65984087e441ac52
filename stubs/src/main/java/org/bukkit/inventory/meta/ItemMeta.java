/*
 * Stores just name and lore, unlike Bukkit.
 */
package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for the game server's Bukkit API. */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setLore(List<String> lore) { this.lore = lore; }
}

package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the game server's Bukkit API. */
public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

	public ItemStack(Material type, int amount, short durability) { this.type = type; this.amount = amount; this.durability = durability; }
	public Material getType() { return type; }
	public int getTypeId() { return type.ordinal(); }
	public ItemMeta getItemMeta() { return meta; }
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta; return true; }
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
	/** The display name, or the material and its data where it shows none, and the amount above one. */
	@Override
	public String toString() {
		String name = meta.getDisplayName();
		return (name == null || name.replaceAll("§.", "").isEmpty() ? type + (durability != 0 ? ":" + durability : "") : name) + (amount > 1 ? " x" + amount : "");
	}
}

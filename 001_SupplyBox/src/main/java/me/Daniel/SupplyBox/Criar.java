package me.Daniel.SupplyBox;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the items of the box. The name is the display name.
 */
public class Criar {

	/**
	 * The enchantment is added unsafe, so levels over the usual maximum stay.
	 */
	public static ItemStack add(Material material, String nome, Enchantment encantamento, int nivel) {
		ItemStack item = add(material, nome);
		item.addUnsafeEnchantment(encantamento, nivel);
		return item;
	}

	public static ItemStack add(Material material, String nome, int quantidade, String... lore) {
		return add(material, nome, quantidade, 0, lore);
	}

	public static ItemStack add(Material material, String nome, int quantidade, int data, String... lore) {
		ItemStack item = add(material, quantidade, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(nome);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack add(Material material, int quantidade, int data) {
		return new ItemStack(material, quantidade, (short) data);
	}

	public static ItemStack add(Material material, String nome) {
		return add(material, nome, 1);
	}

}

/*
 * Runs a Supply Box prize roll: setItems fills the shared premios list, and AbrirCaixa schedules a
 * repeating task that flashes random prizes in a 9-slot window, then settles on one, gives it to
 * the player and announces it. The click listener cancels item clicks inside windows titled Supply
 * Box so shown prizes cannot be taken out. setItems must run before any AbrirCaixa call, since
 * with an empty list premios.size() is 0 and Random.nextInt(0) throws IllegalArgumentException.
 */
package me.Daniel.SupplyBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SupplyBox implements Listener {

	/**
	 * Prize pool shared by every roll; each entry is equally likely because picks use a uniform
	 * index over the whole list.
	 */
	static List<ItemStack> premios = new ArrayList<>();
	
	static int foguete;

	/**
	 * Appends 30 gear items and 4 block stacks, 34 entries in all; nothing clears the list first,
	 * so a second call duplicates every entry.
	 */
	public static void setItems() {

		// Diamond

		premios.add(Criar.add(Material.DIAMOND_SWORD, "§3§lDiamond Sword §c§lOP", Enchantment.DAMAGE_ALL, 10));
		premios.add(Criar.add(Material.DIAMOND_HELMET, "§3§lDiamond Helmet §c§lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
		premios.add(Criar.add(Material.DIAMOND_CHESTPLATE, "§3§lDiamond Chestplate §c§lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
		premios.add(Criar.add(Material.DIAMOND_LEGGINGS, "§3§lDiamond Leggings §c§lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
		premios.add(Criar.add(Material.DIAMOND_BOOTS, "§3§lDiamond Boots §c§lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
		premios.add(Criar.add(Material.DIAMOND_PICKAXE, "§3§lDiamond Pickaxe §c§lOP", Enchantment.DIG_SPEED, 10));

		// Iron

		premios.add(Criar.add(Material.IRON_SWORD, "§7§lIron Sword", Enchantment.DAMAGE_ALL, 5));
		premios.add(Criar.add(Material.IRON_HELMET, "§7§lIron Helmet", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.IRON_CHESTPLATE, "§7§lIron Chestplate", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.IRON_LEGGINGS, "§7§lIron Leggings", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.IRON_BOOTS, "§7§lIron Boots", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.IRON_PICKAXE, "§7§lIron Pickaxe", Enchantment.DIG_SPEED, 5));

		// Gold

		premios.add(Criar.add(Material.GOLD_SWORD, "§e§lGold Sword", Enchantment.DAMAGE_ALL, 5));
		premios.add(Criar.add(Material.GOLD_HELMET, "§e§lGold Helmet", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.GOLD_CHESTPLATE, "§e§lGold Chestplate", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.GOLD_LEGGINGS, "§e§lGold Leggings", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.GOLD_BOOTS, "§e§lGold Boots", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.GOLD_PICKAXE, "§e§lGold Pickaxe", Enchantment.DIG_SPEED, 5));

		// Stone

		premios.add(Criar.add(Material.STONE_SWORD, "§7§lStone Sword", Enchantment.DAMAGE_ALL, 5));
		premios.add(Criar.add(Material.CHAINMAIL_HELMET, "§f§lChain Helmet", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.CHAINMAIL_CHESTPLATE, "§f§lChain Chestplate", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.CHAINMAIL_LEGGINGS, "§f§lChain Leggings", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.CHAINMAIL_BOOTS, "§f§lChain Boots", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.STONE_PICKAXE, "§7§lStone Pickaxe", Enchantment.DIG_SPEED, 5));

		// Wood

		premios.add(Criar.add(Material.WOOD_SWORD, "§8§lWood Sword", Enchantment.DAMAGE_ALL, 5));
		premios.add(Criar.add(Material.LEATHER_HELMET, "§8§lLeather Helmet", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.LEATHER_CHESTPLATE, "§8§lLeather Chesttplate", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.LEATHER_LEGGINGS, "§8§lLeather Leggings", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.LEATHER_BOOTS, "§8§lLeather Boots", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
		premios.add(Criar.add(Material.WOOD_PICKAXE, "§8§lWood Pickaxe", Enchantment.DIG_SPEED, 5));

		// Blocos
		premios.add(Criar.add(Material.DIAMOND_BLOCK, "§3§lDiamond Block", 32, ""));
		premios.add(Criar.add(Material.GOLD_BLOCK, "§6§lGold Block", 32, ""));
		premios.add(Criar.add(Material.IRON_BLOCK, "§f§lIron Block", 32, ""));
		premios.add(Criar.add(Material.EMERALD_BLOCK, "§a§lEmerald Block", 32, ""));

	}

	public static void AbrirCaixa(final Player p) {

		// Runs every 5 ticks starting now: runs 1 to 20 (ticks 0 to 95) are the spin and run 21
		// (tick 100, about 5 seconds at 20 ticks per second) shows the result.
		new BukkitRunnable() {

			// Counts runs of this task; it lives in the anonymous instance, so each opening has
			// its own counter.
			int rotacao = 0;

			@Override
			public void run() {
				rotacao++;

				if (rotacao <= 20) {
					// A fresh window is built and opened on each run, replacing the one the player
					// is viewing.
					Inventory inv = Bukkit.createInventory(null, 9, "§6§lSupply Box");

					for (int i = 0; i < inv.getSize(); i++) {
						// Each slot draws independently, so one prize can fill several slots; with
						// 34 entries a given slot shows a given prize with chance 1/34.
						ItemStack items = premios.get(new Random().nextInt(premios.size()));

						inv.setItem(i, items);
					}

					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.openInventory(inv);
				}

				// Finalização

				if (rotacao == 21) {
					Inventory inv = Bukkit.createInventory(null, 9, "§6§lSupply Box");
					
					// The final prize is a single uniform draw, independent of what the last spin
					// frame showed.
					ItemStack items = premios.get(new Random().nextInt(premios.size()));
					
					for (int i = 0; i < inv.getSize(); i++){
						// The same ItemStack fills all 9 slots and is also the one handed to the
						// player below.
						inv.setItem(i, items);
					}
					
					// addItem returns the stacks that did not fit; those are dropped at the
					// player's location so a full inventory still gets the prize.
					for (ItemStack resto : p.getInventory().addItem(items).values()) {
						p.getWorld().dropItemNaturally(p.getLocation(), resto);
					}
					
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					p.openInventory(inv);	
					
					Bukkit.broadcastMessage("§e§lSupply Box: "+"§7Jogador: §e" + p.getName() + "§7 Acabou de adiquirir uma: §c" + items.getItemMeta().getDisplayName() + "§7 na Supply Box");
					
					// Spawns 10 fireworks 5 ticks apart. The 11th run cancels this task.
					new BukkitRunnable() {
						
						int tanto = 0;
						
						@Override
						public void run() {
							tanto++;
							
							if(tanto <= 10){
								p.getWorld().spawn(p.getLocation(), Firework.class);
							}
							
							if(tanto==11){
								cancel();
							}					
						}
					}.runTaskTimer(Main.getPlugin(Main.class), 0, 5);
					// Stops the spin task only after the firework task is scheduled; that task
					// keeps running on its own timer.
					cancel();
					return;
				}
			}
		}.runTaskTimer(Main.getPlugin(Main.class), 0, 5);
	}

	@EventHandler
	public void onPlayerCLickInventry(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// Matched by title alone, so any window with this exact title has its item clicks handled
		// here.
		if (e.getInventory().getTitle().equalsIgnoreCase("§6§lSupply Box")) {
			// Empty slots (null or type id 0, air) are ignored; clicks on real items are
			// cancelled.
			if (e.getCurrentItem() != null && e.getCurrentItem().getTypeId() != 0) {
				e.setCancelled(true);

				if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
					e.setCancelled(true);
					p.closeInventory();
					return;
				}

			}
		}

	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		if(!premios.contains(p.getName())){
			Comando.caixa.saveConfig();
		}
	}

}

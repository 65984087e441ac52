/*
 * Runs an animated prize box for a player: setItems fills a shared prize list, and AbrirCaixa
 * opens a 36-slot chest view that a repeating task redraws every 5 ticks, drawing random prizes
 * from that list. setItems must run before any box opens, because each tick calls
 * random.nextInt(premios.size()), which throws on an empty list. The click listener recognises the
 * box by its title and blocks item moves in it, and the join listener may save the config held by
 * Comando.caixa.
 */
package me.Daniel.SupplyBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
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
     * Shared by every open box and every player; static, so all boxes draw from one pool.
     */
    static List<ItemStack> premios = new ArrayList<>();
    /**
     * Holds the random number of the most recent tick of whichever box ran last, so concurrent
     * boxes overwrite each other's value.
     */
    static int foguete;


    /**
     * Appends 19 entries on each call, so a second call doubles the list without changing the odds
     * of any entry.
     */
    public static void setItems() {

        premios.add(Criar.add(Material.DIAMOND_SWORD, "§cEspada §lOP", Enchantment.DAMAGE_ALL, 10));
        premios.add(Criar.add(Material.DIAMOND_HELMET, "§cCapacete §l§lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
        premios.add(Criar.add(Material.DIAMOND_CHESTPLATE, "§cPeitoral OP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
        premios.add(Criar.add(Material.DIAMOND_LEGGINGS, "§cCalça §lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
        premios.add(Criar.add(Material.DIAMOND_BOOTS, "§cBota §lOP", Enchantment.PROTECTION_ENVIRONMENTAL, 10));
        premios.add(Criar.add(Material.DIAMOND_PICKAXE, "§cPicareta §lOP", Enchantment.DIG_SPEED, 10));
        premios.add(Criar.add(Material.DIAMOND_AXE, "§cMachado §lOP", Enchantment.DAMAGE_ALL, 10));
        premios.add(Criar.add(Material.DIAMOND_SWORD, "§bEspada §3§lAfiada 5", Enchantment.DAMAGE_ALL, 5));
        premios.add(Criar.add(Material.DIAMOND_HELMET, "§bCapacete §3§lP5", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
        premios.add(Criar.add(Material.DIAMOND_CHESTPLATE, "§BPeitoral §3§lP5", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
        premios.add(Criar.add(Material.DIAMOND_LEGGINGS, "§bCalça §3§lP5", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
        premios.add(Criar.add(Material.DIAMOND_BOOTS, "§bBota §3§lP5", Enchantment.PROTECTION_ENVIRONMENTAL, 5));
        premios.add(Criar.add(Material.DIAMOND_PICKAXE, "§bPicareta", Enchantment.DIG_SPEED, 5));
        premios.add(Criar.add(Material.DIAMOND_AXE, "§bMachado", Enchantment.DAMAGE_ALL, 5));
        premios.add(Criar.add(Material.DIAMOND_BLOCK, "§3§lDIAMOND BLOCK", 64, ""));
        premios.add(Criar.add(Material.GOLD_BLOCK, "§6§lGOLD BLOCK", 64, ""));
        premios.add(Criar.add(Material.IRON_BLOCK, "§f§lIRON BLOCK", 64, ""));
        premios.add(Criar.add(Material.GOLDEN_APPLE, 64, 1));
        premios.add(Criar.add(Material.GOLDEN_APPLE, 64, 0));

    }




    /**
     * The runnable owns its inventory and counter, so each call gets an independent box; the task
     * runs immediately and then every 5 ticks until it cancels itself.
     */
    public static void AbrirCaixa(Player p){

        new BukkitRunnable() {
            final Inventory inv = Bukkit.createInventory(null, 36, "§6§lSupply Box");
            // Acts only as a tick counter, not as a slot that gets written: it starts at 10, jumps
            // from 17 to 19 and then steps by one, so the task draws for 24 ticks and cancels on
            // the tick it reaches 36.
            int slot = 10;

            {
                for (int i = 0; i < inv.getSize(); i++){

                    inv.setItem(i , Criar.add(Material.STAINED_GLASS_PANE, "§f", 1, 15));
                }
                p.openInventory(inv);
            }

            @Override
            public void run() {

                Random random = new Random();
                // Yields 0 to 46, but the firework only shows up in a tick at 26 whose value falls
                // in 10 to 34 and is not 17; for example 40 places no firework.
                int slotRandomizer = random.nextInt(47);
                foguete = slotRandomizer;
                    if (slot < inv.getSize()) {

                        if (slot == 17) {
                            this.slot += 2;
                        }
                        // Fills the lower grid once, midway through the run; later ticks never
                        // touch slots 10 to 34 again, so this layout stays.
                        if (slot == 26){

                        inv.setItem(0, Criar.add(Material.CHEST, "§6§lSupply Box", 1, ""));
                        inv.setItem(1, Criar.add(Material.MONSTER_EGG, "§7§lUntamed Leather", 1, 100, "§7 Você acha necessário ter couro, Porem nem sempre vai ser bom!", ""));
                        inv.setItem(2, Criar.add(Material.MOB_SPAWNER, "§b§lSpawner de Zumbi", 1, "§3§o Spawn's Premiados fora dos seculos", ""));
                        inv.setItem(3, Criar.add(Material.BEACON, "§2§lbeacon", 1,"§a§o de em vez, pra de baus e comece a minerar seus blocos de minerios", ""));
                        inv.setItem(4, Criar.add(Material.TNT,"§c§l10 minutos de tnt", 64, "§c§o Tire toda sua raiva"));
                        inv.setItem(5, Criar.add(Material.STAINED_GLASS, "§f§lCristal Quebrado", 1,"§3§o Consedi te colocar como gay" ));
                        inv.setItem(6, Criar.add(Material.ANVIL, "§c§lBigorna Quebrada", 1, "§6§o Metalica?mas quebrando"));
                        inv.setItem(7, Criar.add(Material.ROTTEN_FLESH, "§c§lCarne Podre"));

                        for (int i = 10; i <= 34; i++){

                            if (i == 17) {
                                continue;
                            }

                            if (i == slotRandomizer) {
                                inv.setItem(i, Criar.add(Material.FIREWORK_CHARGE, 1, 5));
                                continue;
                            }

                            inv.setItem(i, premios.get(random.nextInt(premios.size())));

                        }

                    }

                        // Runs on every tick while the counter is below 36, overwriting whatever
                        // slots 0 to 7 held.
                        inv.setItem(0, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 15));
                        inv.setItem(1, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 14));
                        inv.setItem(2, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 13));
                        inv.setItem(3, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 12));
                        inv.setItem(4, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 11));
                        inv.setItem(5, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 10));
                        inv.setItem(6, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 9));
                        inv.setItem(7, Criar.add(Material.WOOL, "§6§lSupply Box", 1, 8));

                        // Walks downward so that each slot copies its left neighbour before that
                        // neighbour changes; slots 1 to 7 end up with the old 0 to 6, and slot 0
                        // keeps its own item.
                        for (int i = 7; i > 0; i--) {
                            inv.setItem(i, inv.getItem(i - 1));
                        }

                        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 15, 1);

                        // Slot 8 shows a fresh random prize each tick.
                        inv.setItem(8, premios.get(random.nextInt(premios.size())));
                        this.slot++;

                    } else
                        this.cancel();

            }
        }.runTaskTimer(Main.getPlugin(Main.class), 0L, 5L);


    }

    @EventHandler
    public void onPlayerCLickInventry(InventoryClickEvent e){

        Player p = (Player) e.getWhoClicked();

        // Identifies the box by title alone, case-insensitively, so any inventory with this title
        // gets the same handling.
        if(e.getInventory().getTitle().equalsIgnoreCase("§6§lSupply Box")) {

            // Clicks on empty slots return before the event is cancelled.
            if(e.getCurrentItem() == null || e.getCurrentItem().getTypeId() == 0) {
                return;
            }

            e.setCancelled(true);


            // Clicking a filler pane closes the view; the task keeps running until its counter
            // reaches 36.
            if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE){

                e.setCancelled(true);
                p.closeInventory();
                return;
            }



        }


    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){

        Player p = e.getPlayer();

        // Saves the Comando.caixa config whenever the joining player's name is not found in the
        // prize list.
        if (!premios.contains(p.getName())) {

             Comando.caixa.saveConfig();

        }
    }
}

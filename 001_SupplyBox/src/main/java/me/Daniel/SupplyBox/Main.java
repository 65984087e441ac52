/*
 * On enable, stores the registered Economy provider in static econ, runs SupplyBox.setItems, then
 * hooks the caixa command and a SupplyBox listener.
 */
package me.Daniel.SupplyBox;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Economy econ;
	

	@Override
	public void onEnable() {
		econ = Bukkit.getServicesManager().load(Economy.class);
		SupplyBox.setItems();
		getCommand("caixa").setExecutor(new Comando());
		Bukkit.getPluginManager().registerEvents(new SupplyBox(), this);
	}

}

/*
 * Holds values in memory between set and saveConfig, which writes them back to the same file;
 * getInt reads from memory, so it sees sets not yet saved.
 */
package me.Daniel.SupplyBox;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plug-in's data folder, read when it is made.
 */
public class T_Config {
	
	private final File arquivo;
	private final YamlConfiguration config;
	

	public T_Config(String nome) {
		arquivo = new File(Main.getPlugin(Main.class).getDataFolder(), nome);
		config = YamlConfiguration.loadConfiguration(arquivo);
	}
	
	public void set(String caminho, Object valor) {
		config.set(caminho, valor);
	}
	
	public int getInt(String caminho) {
		return config.getInt(caminho);
	}
	
	public void saveConfig() {
		try {
			config.save(arquivo);
		} catch (IOException e) {
			// A failed save is only printed, and the edits stay in memory unsaved.
			e.printStackTrace();
		}
	}

}

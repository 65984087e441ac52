package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/** Stand-in for the game server's Bukkit API. */
public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();

	public JavaPlugin() { plugins.put(getClass(), this); }
	/**
	 * A class with no instance made gives null here, where Bukkit throws.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugins.get(type)); }
	public File getDataFolder() { return dataFolder; }
	public Command getCommand(String name) { return commands.get(name); }
	public void onEnable() {}
}

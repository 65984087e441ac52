package org.bukkit.command;

/** Stand-in for the game server's Bukkit API. */
public class Command {
	private final String name;
	public CommandExecutor executor;

	public Command(String name) { this.name = name; }
	public String getName() { return name; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}

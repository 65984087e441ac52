package org.bukkit.command;

/** Stand-in for the game server's Bukkit API. */
public interface CommandSender { void sendMessage(String message); }

package org.bukkit.event;

/** Stand-in for the game server's Bukkit API. */
public interface Listener {}

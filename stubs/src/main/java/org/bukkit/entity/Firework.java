package org.bukkit.entity;

/** Stand-in for the game server's Bukkit API. */
public interface Firework {}

package org.bukkit;

/** Stand-in for the game server's Bukkit API. */
public class Location {}

package org.bukkit;

/** Stand-in for the game server's Bukkit API. */
public enum Sound { CLICK, LEVEL_UP, ENTITY_PLAYER_LEVELUP }

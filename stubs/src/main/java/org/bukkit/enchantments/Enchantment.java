package org.bukkit.enchantments;

/** Stand-in for the game server's Bukkit API. */
public enum Enchantment { DAMAGE_ALL, PROTECTION_ENVIRONMENTAL, DIG_SPEED }

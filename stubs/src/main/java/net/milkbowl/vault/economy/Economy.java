package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** Stand-in for the Vault economy, which is not served here: a balance per player name, in memory. */
public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(Player player) { return balances.getOrDefault(player.getName(), 0.0); }
	public void withdrawPlayer(Player player, double amount) { balances.put(player.getName(), getBalance(player) - amount); }
	public void depositPlayer(Player player, double amount) { balances.put(player.getName(), getBalance(player) + amount); }
}

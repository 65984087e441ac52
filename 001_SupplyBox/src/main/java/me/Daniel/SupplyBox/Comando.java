/*
 * Handles /caixa for players: with no arguments it prints help, "comprar" trades 100000 coins from
 * the economy for one key stored in caixa.yml, and "abrir" spends one key to start the SupplyBox
 * opening animation.
 */
package me.Daniel.SupplyBox;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comando implements CommandExecutor {
	
	/**
	 * Key counts are kept at "<player name>.Keys"; the field is static so SupplyBox can reach the
	 * same file.
	 */
	public static T_Config caixa = new T_Config("caixa.yml");
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lb, String[] args) {
		
		// Non-player senders get no reply, and returning true keeps Bukkit from printing the usage
		// text.
		if(!(sender instanceof Player)){
			return true;
		}
		
		Player p = (Player)sender;
		
		if(cmd.getName().equalsIgnoreCase("caixa")){
			if(args.length == 0){
				p.sendMessage("");
				p.sendMessage("§6§l]§e§l§m---§6§l§m[§e§lSupply Box§6§l§m]§e§l§m---§6§l[");
				p.sendMessage("");
				p.sendMessage("§cUse: §f/caixa §ecomprar");
				p.sendMessage("");
				p.sendMessage("§cUse: §f/caixa §eabrir");
				p.sendMessage("");
				p.sendMessage("§6§l]§e§l§m---§6§l§m[---------]§e§l§m---§6§l[");
				p.sendMessage("");				
				
				return true;
			}
			
			if(args.length > 0){
				if(args[0].equalsIgnoreCase("comprar")){
					if(Main.econ.getBalance(p) < 100000){
						p.sendMessage("§cPara comprar uma key de §e§lSupply Box§c você precisa de §f-100,000.00 §ccoins");
						return true;
					}else{
						p.sendMessage("§7Você adiquiriu uma key de §e§lSupply Box");
						p.sendMessage("§c-100,000.00");
						caixa.set(p.getName()+".Keys", caixa.getInt(p.getName()+".Keys")+1);
						caixa.saveConfig();
						Main.econ.withdrawPlayer(p, 100000);
					}
					return true;
				}
				
				if(args[0].equalsIgnoreCase("abrir")){
					// AbrirCaixa only schedules the animation and returns, so the key is deducted
					// and saved at once, before the prize is handed out.
					if(caixa.getInt(p.getName()+".Keys")>=1){
						SupplyBox.AbrirCaixa(p);
						caixa.set(p.getName()+".Keys", caixa.getInt(p.getName()+".Keys")-1);
						caixa.saveConfig();
					}else{
						p.sendMessage("§cVocê não tem nenhuma key! §cPara comprar digite: §f/caixa comprar");
					}
					return true;
				}
			}
		}
		
		// Also reached for an unmatched subcommand such as /caixa foo, so Bukkit shows the
		// command's usage.
		return false;
	}

}

/*
 * Lets a player with pushaway.admin toggle their own entry in the static players list, which
 * SneakListener reads when they start sneaking; console senders are refused.
 */
package de.renvara.push.commands;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDEnable implements CommandExecutor {
	
	public static ArrayList<Player> players = new ArrayList<Player>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("pushaway.admin")) {
				if (!players.contains(p)) {
					players.add(p);
					p.sendMessage("§e[PushAway]§a Push is activated");
				} else {
					// Removal only stops new tasks from starting; a running one continues until
					// the player stops sneaking.
					players.remove(p);
					p.sendMessage("§e[PushAway]§a Push is deactivated");
				}
			} else {
			p.sendMessage("§e[PushAway]§c You dont have enough permission!");
			}
		} else {
			sender.sendMessage("You must be a player");
		}
		
		
		
		// Returning false makes Bukkit also send the command's usage text.
		return false;
	}

}

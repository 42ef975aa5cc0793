/*
 * Plugin entry point: onEnable stores the static instance, binds the pushaway command to CMDEnable
 * and registers SneakListener, whose tasks fetch the plugin through getInstance.
 */
package de.renvara.push;

import de.renvara.push.Listener.SneakListener;
import de.renvara.push.commands.CMDEnable;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§c[PushAway]§b Plugin has deactivated!");
	}
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§a[PushAway]§b Plugin has activated!");
		instance = this;
		
		getCommand("pushaway").setExecutor(new CMDEnable());
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new SneakListener(), this);
		
	}
	
	public static Main getInstance() {
		return instance;
	}
	
}

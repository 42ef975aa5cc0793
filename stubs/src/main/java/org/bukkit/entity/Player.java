// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Only three of Player's methods.
 */
public interface Player extends Entity, CommandSender {
	boolean isSneaking();
	boolean hasPermission(String permission);
	void playEffect(Location location, Effect effect, int data);
}

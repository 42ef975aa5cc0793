/*
 * While a player listed in CMDEnable.players is sneaking, a repeating task shows block particles
 * across the 7x7 area under them and knocks nearby players outward. onToggleSneak starts the task
 * when sneaking begins and cancels it when it ends, tracked per player in taskIDs. Each run
 * rebuilds the block list from the player's current position, so the effect follows them.
 */
package de.renvara.push.Listener;

import de.renvara.push.Main;
import de.renvara.push.commands.CMDEnable;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

public class SneakListener implements Listener {

	/**
	 * Scheduler ID per player; the entry is what lets onToggleSneak find and cancel the task.
	 */
	HashMap<Player, Integer> taskIDs = new HashMap<Player, Integer>();
	HashMap<Player, ArrayList<Block>> blocks = new HashMap<Player, ArrayList<Block>>();
	
	@EventHandler	
	public void onToggleSneak(PlayerToggleSneakEvent e) {
		Player p = e.getPlayer();
		// During this event Player.isSneaking still reports the state before the toggle, so false
		// means sneaking is starting.
		if (!p.isSneaking() && CMDEnable.players.contains(p)) {
			repeatingTask(p);
		} else if (p.isSneaking() && taskIDs.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(taskIDs.get(p));
			taskIDs.remove(p);
		}
	}
	
	public void repeatingTask(final Player p) {
		// Runs on the main thread with no delay, then every 9 ticks.
		int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			public void run() {
				ArrayList<Block> bList = new ArrayList<Block>();
				
				// blocks below the player, in rings up to three blocks out
				for (int i = 1; i <=3; i++) {
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(0, 1, 0)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, 0)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(0, 1, i)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, 0)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(0, 1, -i)));
					
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, i)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, -i)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, -i)));
					bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, i)));
					
					// Rings 1 to 3 yield 8, 16 and 24 edge cells, covering the whole 7x7 square
					// one block below the feet.
					if (i >= 2) {
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i-1, 1, i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, i-1)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i+1, 1, i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, -i+1)));
						
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i+1, 1, -i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, -i+1)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i-1, 1, -i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, i-1)));
					}
					if (i >= 3) {
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i-2, 1, i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, i-2)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i+2, 1, i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i, 1, -i+2)));
						
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i+2, 1, -i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, -i+2)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(i-2, 1, -i)));
						bList.add(p.getWorld().getBlockAt(p.getLocation().subtract(-i, 1, i-2)));
					}
				}			
				blocks.put(p, bList);
				
				// Each online player gets the STEP_SOUND effect per block, with the block's type
				// ID so particles match its material.
				for (Player all : Bukkit.getOnlinePlayers()) {
					for (Block b : blocks.get(p)) {
						all.playEffect(b.getLocation(), Effect.STEP_SOUND, b.getTypeId());						
						for (Entity ent : p.getNearbyEntities(4, 3, 4)) {
							// The 4 by 3 by 4 box is trimmed to players closer than 4 blocks.
							if (ent instanceof Player && ent.getLocation().distance(p.getLocation()) < 4) {
								Vector plV = ent.getLocation().toVector();
								Vector tgV = p.getLocation().toVector();
								
								// Half the offset from p to the other player, with upward 0.5; a
								// player 2 blocks east gets x velocity 1.0, y 0.5.
								Vector v = tgV.clone().subtract(plV).multiply(-0.5).setY(0.5);
								ent.setVelocity(v);
							}
						}
					}
				}
			}
		}, 0l, 9l);
		taskIDs.put(p, id);
	}
	
}

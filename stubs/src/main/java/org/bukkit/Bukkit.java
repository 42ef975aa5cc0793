// Bukkit API and server stand-in: runs the plug-in on stdin.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static PrintStream out;
	private static Map<String, PluginCommand> commands = new HashMap<>();
	private static Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private static List<Listener> listeners = new ArrayList<>();
	private static Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private static long tick;
	private static int lastId;

	/**
	 * Terrain is fixed: every block below y 64 reports type id 1 and every other block 0.
	 */
	private static World world = at -> new Block() {
		final Location l = new Location(Math.floor(at.x), Math.floor(at.y), Math.floor(at.z));

		public Location getLocation() {
			return l;
		}

		public int getTypeId() {
			return l.y < 64 ? 1 : 0;
		}
	};

	public static ConsoleCommandSender getConsoleSender() {
		return out::println;
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler() {
			// The plugin argument is ignored here, while Bukkit rejects a null or disabled plugin.
			public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
				long first = tick + delay;
				tasks.put(++lastId, () -> {
					if (tick >= first && (tick - first) % period == 0) {
						task.run();
					}
				});
				return lastId;
			}

			public void cancelTask(int id) {
				tasks.remove(id);
			}
		};
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		out = new PrintStream(System.out, true, "UTF-8");
		players.clear();
		listeners.clear();
		tasks.clear();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new PluginCommand(c.get("usage"))));
		Plugin plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			switch (w[0]) {
			case "join":
				players.put(w[1], new StandInPlayer(w));
				break;
			case "cmd":
				CommandSender sender = w[1].equals("console") ? getConsoleSender() : players.get(w[1]);
				if (commands.containsKey(w[2])) {
					commands.get(w[2]).execute(sender, w[2], Arrays.copyOfRange(w, 3, w.length));
				} else {
					sender.sendMessage("Unknown command.");
				}
				break;
			case "sneak":
				StandInPlayer p = players.get(w[1]);
				for (Listener l : listeners) {
					for (Method m : l.getClass().getMethods()) {
						// Every @EventHandler method receives the sneak event whatever its
						// parameter type, whereas Bukkit dispatches by event class.
						if (m.isAnnotationPresent(EventHandler.class)) {
							m.invoke(l, new PlayerToggleSneakEvent(p));
						}
					}
				}
				p.sneaking = !p.sneaking;
				break;
			case "tick":
				for (int n = Integer.parseInt(w[1]); n > 0; n--, tick++) {
					new ArrayList<>(tasks.values()).forEach(Runnable::run);
				}
			}
		}
		plugin.onDisable();
	}

	private static class StandInPlayer implements Player {

		String name;
		Location at;
		boolean op, sneaking;

		StandInPlayer(String[] w) {
			name = w[1];
			at = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			op = w.length > 5 && w[5].equals("op");
		}

		public boolean isSneaking() {
			return sneaking;
		}

		/**
		 * Any permission is granted exactly when the player joined with op, unlike Bukkit's
		 * per-node checks.
		 */
		public boolean hasPermission(String permission) {
			return op;
		}

		public void sendMessage(String message) {
			out.println(name + " message " + message);
		}

		public void playEffect(Location l, Effect effect, int data) {
			out.println(name + " effect " + effect + " " + data + " " + (int) l.x + " " + (int) l.y + " " + (int) l.z);
		}

		public void setVelocity(Vector velocity) {
			out.println(name + " velocity " + velocity);
		}

		public World getWorld() {
			return world;
		}

		public Location getLocation() {
			return new Location(at.x, at.y, at.z);
		}

		public List<Entity> getNearbyEntities(double x, double y, double z) {
			List<Entity> near = new ArrayList<>();
			for (StandInPlayer p : players.values()) {
				if (p != this && Math.abs(p.at.x - at.x) <= x && Math.abs(p.at.y - at.y) <= y && Math.abs(p.at.z - at.z) <= z) {
					near.add(p);
				}
			}
			return near;
		}
	}
}

// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	double x, y, z;

	/**
	 * Holds no world, unlike Bukkit's Location.
	 */
	Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public double distance(Location o) {
		return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}
}

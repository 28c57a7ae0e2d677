/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		// Setting the server again is allowed here, whereas Bukkit throws once one is set.
		Bukkit.server = server;
	}

	/** The holder is left out here: every menu the plug-in makes has none. */
	public static Inventory createInventory(Object holder, int size, String title) {
		if (size % 9 != 0 || size > 54) {
			throw new IllegalArgumentException("A menu has a multiple of 9 slots, at most 54, not " + size);
		}
		return new Inventory(size, title);
	}
}

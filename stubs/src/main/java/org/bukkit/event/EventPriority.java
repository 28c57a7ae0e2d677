/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.event;

/** In the order the handlers run. */
public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and HIGHEST.
	 */
	NORMAL, MONITOR
}

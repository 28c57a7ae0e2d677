/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.event;

public interface Listener {
}

/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();

	String getName();
}

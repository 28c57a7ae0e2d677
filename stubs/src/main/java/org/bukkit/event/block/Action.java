/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}

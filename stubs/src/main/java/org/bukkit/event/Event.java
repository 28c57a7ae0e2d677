/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.event;

import org.bukkit.entity.Player;

/** An event: the player it is about, if any, and whether a handler cancelled it. */
public abstract class Event {
	private final Player player;
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Any event here; in Bukkit only Cancellable events have this.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.command;

import org.bukkit.Server;

/** The console: an operator with every permission. */
public class ConsoleCommandSender implements CommandSender {
	protected final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[console] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}

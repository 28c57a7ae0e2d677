/* Stand-in for the Minecraft server, for building and running ChatClear here. */
package host;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

/** A command block running a command: an operator, as the console is. Its class name is how the plug-in knows it. */
public class CraftBlockCommandSender extends ConsoleCommandSender {
	/**
	 * Unlike on a real server, this sender passes instanceof ConsoleCommandSender.
	 */
	public CraftBlockCommandSender(Server server) {
		super(server);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[cmdblock] " + message);
	}

	@Override
	public String getName() {
		return "@";
	}
}

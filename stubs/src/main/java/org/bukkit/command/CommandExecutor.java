/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

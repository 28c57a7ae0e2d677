/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.command;

import java.util.List;

/** A command from plugin.yml, run by the plug-in itself unless setExecutor names another. */
public class PluginCommand extends Command {
	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, CommandExecutor executor) {
		super(name);
		this.aliases = aliases;
		this.executor = executor;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * No enabled or permission check and no usage message here, unlike Bukkit's execute.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}

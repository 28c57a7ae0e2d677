/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server's state: players, commands, listeners, tasks and the world. Everything that players
 * and the console see goes through print, which also keeps it in printed.
 */
public class Server {
	public final StringBuilder printed = new StringBuilder();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, Player> known = new LinkedHashMap<>();
	private final List<PluginCommand> commands = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final World world = new World("world");

	/** Prints a line as it is seen: without colour codes. */
	public void print(String line) {
		line = ChatColor.stripColor(line);
		System.out.println(line);
		printed.append(line).append('\n');
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name)) {
				return command;
			}
		}
		return null;
	}

	public void addCommand(PluginCommand command) {
		commands.add(command);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online.values());
	}

	/**
	 * Exact name with case ignored; Bukkit's getPlayer also matches a player by the start of the
	 * name.
	 */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	/** Everyone who joined since the start is known; anyone else is made from the name. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = known.get(name.toLowerCase());
		return player != null ? player : new Player(this, name, false);
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return known.values().toArray(new OfflinePlayer[0]);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/**
	 * Only PlayerJoinEvent fires here; Bukkit fires its login events before it.
	 */
	public void join(Player player) {
		online.put(player.getName().toLowerCase(), player);
		known.put(player.getName().toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void quit(Player player) {
		online.remove(player.getName().toLowerCase(), player);
	}

	/** Runs a command line (without its "/") as the sender, found by the command's name or an alias. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(words[0]) || command.getAliases().contains(words[0].toLowerCase())) {
				try {
					if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage("/" + words[0]);
					}
				} catch (RuntimeException e) {
					print("error: " + e);
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}
}

/* Stand-in for the Minecraft server, for building and running ChatClear here. */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CommandBlock;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in, enables it and turns console lines into the players' actions; run(line)
 * returns what that line printed. Start: java -jar server.jar ChatClear.jar, then one line at a
 * time on standard input (see the README).
 */
public class StandInServer {
	public final Server server = new Server();
	public final JavaPlugin plugin;
	private boolean stopped;

	/** Loads the plug-in whose plugin.yml the loader finds, with its commands, and enables it. */
	public StandInServer(ClassLoader loader) throws ReflectiveOperationException {
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		for (Map.Entry<String, List<String>> command : description.getCommands().entrySet()) {
			server.addCommand(new PluginCommand(command.getKey(), command.getValue(), plugin));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		StandInServer host = new StandInServer(new URLClassLoader(new URL[] { jar }, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !host.stopped; line = in.readLine()) {
			host.run(line);
		}
		host.run("stop");
	}

	/** Runs one console line and returns what it printed. */
	public String run(String line) {
		int from = server.printed.length();
		try {
			act(line.trim().split(" +"), line.trim());
		} catch (RuntimeException e) {
			server.print("error: " + e);
		}
		return server.printed.substring(from);
	}

	private void act(String[] words, String line) {
		switch (words[0]) {
		case "join":
			server.join(new Player(server, words[1], words.length > 2 && words[2].equals("op")));
			break;
		case "perm":
			player(words[1]).setPermission(words[2], !(words.length > 3 && words[3].equals("false")));
			break;
		case "say":
			say(player(words[1]), rest(line, 2));
			break;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
			break;
		case "cmdblock":
			server.dispatchCommand(new CraftBlockCommandSender(server), rest(line, 1));
			break;
		case "click":
			Player clicker = player(words[1]);
			if (clicker.getOpenInventory() == null) {
				throw new IllegalStateException(clicker.getName() + " has no inventory open");
			}
			call(new InventoryClickEvent(clicker, clicker.getOpenInventory(), Integer.parseInt(words[2])));
			break;
		case "hold":
			player(words[1]).hold(Integer.parseInt(words[2]));
			break;
		case "inv":
			player(words[1]).sendMessage("inventory " + player(words[1]).getInventory());
			break;
		case "hit":
			call(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
			break;
		case "shoot":
			call(new EntityDamageByEntityEvent(new Arrow(player(words[1])), player(words[2])));
			break;
		case "place":
			Block placed = block(words, 2);
			placed.setType(Material.valueOf(words[5].toUpperCase()));
			placed.setCommand(rest(line, 6));
			call(new BlockPlaceEvent(player(words[1]), placed));
			break;
		case "break":
			Block broken = block(words, 2);
			BlockBreakEvent breaking = new BlockBreakEvent(player(words[1]), broken);
			call(breaking);
			if (!breaking.isCancelled()) {
				broken.setType(Material.AIR);
			}
			break;
		case "sign":
			Block sign = block(words, 2);
			sign.setType(Material.SIGN);
			String[] lines = { "", "", "", "" };
			String[] written = rest(line, 5).split("\\|", -1);
			System.arraycopy(written, 0, lines, 0, Math.min(4, written.length));
			SignChangeEvent change = new SignChangeEvent(player(words[1]), lines);
			call(change);
			sign.setLines(change.getLines());
			break;
		case "use":
			call(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words, 2)));
			break;
		case "block":
			Block shown = block(words, 1);
			BlockState state = shown.getState();
			String content = state instanceof CommandBlock ? " \"" + ((CommandBlock) state).getCommand() + "\""
					: state instanceof Sign ? " \"" + String.join("|", ((Sign) state).getLines()) + "\"" : "";
			server.print("block " + String.join(" ", Arrays.copyOfRange(words, 1, 4)) + ": " + shown.getType() + content);
			break;
		case "tick":
			server.getScheduler().tick(Integer.parseInt(words[1]));
			break;
		case "quit":
			server.quit(player(words[1]));
			break;
		case "stop":
			if (!stopped) {
				stopped = true;
				plugin.onDisable();
			}
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	/** A chat line, or a command when it starts with "/". */
	private void say(Player player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			call(event);
			if (!event.isCancelled()) {
				// The command is taken from the text as typed, not from event.getMessage(), so a
				// listener that rewrites the line has no effect here, unlike CraftBukkit, which
				// dispatches the event's message.
				server.dispatchCommand(player, text.substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		// The chat event fires on the calling thread, and the line goes to every online player as
		// "<name> message". This ignores the event's format and recipients, unlike a Bukkit
		// server, which fires this event off the main thread and formats the line for
		// getRecipients().
		call(event);
		if (!event.isCancelled()) {
			for (Player other : server.getOnlinePlayers()) {
				other.sendMessage("<" + player.getName() + "> " + event.getMessage());
			}
		}
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Block block(String[] words, int from) {
		return server.getWorld("world").getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
				Integer.parseInt(words[from + 2]));
	}

	/** The line after its first n words. */
	private static String rest(String line, int n) {
		String[] parts = line.split(" +", n + 1);
		return parts.length > n ? parts[n] : "";
	}
}

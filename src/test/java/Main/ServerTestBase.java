package Main;

import host.StandInServer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plug-in in a clean folder before each test. */
abstract class ServerTestBase {
	StandInServer host;

	@BeforeEach
	void start() throws Exception {
		// Each test starts from defaults; a file left by an earlier test would carry its flags and
		// blocks over.
		new File("plugins/ChatClear/config.yml").delete();
		new File("plugins/ChatClear/Commands.json").delete();
		new File("plugins/ChatClear/CommandBlocks.json").delete();
		restart();
	}

	/** Starts the server anew on the files that are there. */
	void restart() throws Exception {
		// The old server is not stopped, so onDisable runs only on a "stop" line.
		host = new StandInServer(getClass().getClassLoader());
	}

	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			// Each call returns only what its own line printed.
			out.append(host.run(line));
		}
		return out.toString();
	}

	FileConfiguration config() {
		return host.plugin.getConfig();
	}

	/** A flag of the player's in the plug-in's config. */
	boolean flag(String name, String key) {
		return config().getBoolean(host.server.getOfflinePlayer(name).getUniqueId() + "." + key);
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			// The message is built only when the check fails.
			assertTrue(out.contains(part), () -> "missing " + part + " in:\n" + out);
		}
	}

	static void lacks(String out, String... parts) {
		for (String part : parts) {
			assertFalse(out.contains(part), () -> "unexpected " + part + " in:\n" + out);
		}
	}
}

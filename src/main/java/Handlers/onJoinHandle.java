/*
 * On join, kicks a player whose config entry is marked banned and shows the stored reason.
 * Otherwise it registers default values for each per-player key under the player's UUID and saves
 * the config.
 */
package Handlers;

import Main.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinHandle implements Listener {

	private final Core core;

	public onJoinHandle(Core main) {
		this.core = main;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onJoin(PlayerJoinEvent e) {
		FileConfiguration config = core.getConfig();
		String uid = e.getPlayer().getUniqueId().toString();
		// A banned player leaves before any defaults are registered, so their entry is not touched
		// here.
		if (config.getBoolean(uid+".banned")) {
			
				e.getPlayer().kickPlayer(config.getString(uid+".reason"));
			
				return;
		}

		// Among these are the muted and muteReason keys read by the chat filter.
		config.addDefault(uid+".spy", false);
		config.addDefault(uid+".receivePMs", true);
		config.addDefault(uid+".banned", false);
		config.addDefault(uid+".reason", "");
		config.addDefault(uid+".time", 0);
		config.addDefault(uid+".muteTime", 0);
		config.addDefault(uid+".muted", false);
		config.addDefault(uid+".overrideMute", false);
		config.addDefault(uid+".overrideBan", false);
		config.addDefault(uid+".muteReason", "");
		core.saveConfig();

	}
}

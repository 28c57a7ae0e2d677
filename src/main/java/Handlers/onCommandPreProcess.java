package Handlers;

import Main.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * The spy chat: every other online player with ChatClear.spy whose ".spy" flag is true sees the
 * command lines that players run, behind the spy prefix.
 */
public class onCommandPreProcess implements Listener {
	
	private final Core core;
	
	public onCommandPreProcess(Core core) {
		this.core = core;
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player sender = e.getPlayer();
		for (Player p : core.getServer().getOnlinePlayers()) {
			// The sender never sees their own command, whether spy is on or not.
			if (p.getUniqueId().equals(sender.getUniqueId()) || !p.hasPermission("ChatClear.spy"))
				continue;
			// Only a flag stored as true lets the line through.
			if (core.getConfig().getBoolean(p.getUniqueId().toString() + ".spy"))
				p.sendMessage(core.spy + sender.getName() + ": " + e.getMessage());
		}
	}
}

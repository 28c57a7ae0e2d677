/*
 * Bans an online player for a number of seconds given as the third argument, by writing banned,
 * time and reason under the player's UUID in the plugin configuration, saving it and kicking the
 * player.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class tban {

	Core core;
	
	public tban(Core core) {
		this.core=core;
	}
	
	public void handle(CommandSender sender, Command cmd, String label, String[] args) {
		// At least three arguments are required: subcommand, player and seconds; the reason words
		// are optional.
		if(args.length>2) {
			String ptoban = "";
			String reason = this.core.prefix;
			int time = 0;
			
			// Since args.length>2, both indexes exist, so only a non-numeric time is caught here.
			try { ptoban = args[1]; time = Integer.parseInt(args[2]);
			} catch(NumberFormatException e) { sender.sendMessage(this.core.prefix+"Bitte gebe eine Zeit an (Sekunden).");
			return;}
			
			Player toban = core.getServer().getPlayer(ptoban);
			if(toban==null) {
				sender.sendMessage(this.core.prefix+"Dieser Spieler ist nicht online.");
				return;
			}
			
			// Each word gets a trailing space, so tban Steve 60 spam bots yields prefix+"spam bots
			// ", and with no words the reason is the prefix alone.
			for(int i=3;i<args.length;i++) {
				reason += args[i] + " ";
			}
			
			ban(toban,reason, time);
		} else {
			sender.sendMessage(this.core.prefix+"Fehlende Argumente.");
			return;
		}
	}
	
	public void ban(Player p, String reason, int time) {
		FileConfiguration config = core.getConfig();
		String uid = p.getUniqueId().toString();
		config.set(uid+".banned",true);
		config.set(uid+".time",time);
		config.set(uid+".reason",reason);
		core.saveConfig();
		p.kickPlayer(reason);
	}
}

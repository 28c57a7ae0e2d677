/*
 * Bans an online player by writing a banned flag, a reason and an override flag under the player's
 * UUID in the plugin configuration, saving it and kicking the player with that reason. Handle
 * checks the arguments, builds the reason from the words after the player name and passes it to
 * ban. With no target named, a player sender gets the ban GUI instead.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Ban {
	
	private final Core core;
	
	public Ban(Core core) {
		this.core = core;
	}

	
	/**
	 * The configuration is saved before the kick, so the entry is already stored when the player
	 * leaves.
	 */
	private void ban(Player p, String reason) {
		String uid = p.getUniqueId().toString();
		FileConfiguration config = core.getConfig();
		config.set(uid+".banned", true);
		config.set(uid+".reason", reason);
		config.set(uid+".overrideBan", true);
		core.saveConfig();
		
		p.kickPlayer(reason);
	}

	public void Handle(CommandSender sender, Command cmd, String label, String[] args) {
		
		// With fewer than two arguments no target was named, so a player gets the ban GUI instead
		// and any other sender a message.
		if(args.length<2) {
			if(sender instanceof Player)
				this.core.banGui.gui((Player) sender);
			else
				sender.sendMessage(this.core.prefix+"Du hast keinen Spieler angegeben.");
			return;
		}
		String player = "";
		
		try {player = args[1];} catch(Exception e) {
			sender.sendMessage(this.core.prefix+"Du hast keinen Spieler angegeben.");
			return;
		}
		
		Player p = core.getServer().getPlayer(player);
		
		if(p==null){
			sender.sendMessage(this.core.prefix+"Dieser Spieler ist nicht online.");
			return;
		}
		
		// The assignment only tests whether a third argument exists; without one the index error
		// leads to the default reason.
		try {String reason = args[2];} catch(Exception e){
			ban(p,this.core.prefix+"You were banned!");
			sender.sendMessage(this.core.prefix+"Spieler "+p.getName()+" wurde gebannt.");
			return;
		}
		
		//BANNING A PLAYER
		
		String reason = this.core.prefix+args[2];
		int current=-1;
		
		// current tracks each argument's index so that only words from index 3 on are appended;
		// e.g. ban Steve griefing at spawn gives prefix+"griefing at spawn", and the check below
		// then adds a period.
		for(String s : args) {
			current++;
			if(current>2) {
				reason+=" "+s;
			}
		}
		
		String subbed = reason.substring(reason.length()-1).trim();
		
		if(!subbed.equalsIgnoreCase(".") && !subbed.equalsIgnoreCase("!") && !subbed.equalsIgnoreCase("?"))
		{
			reason+=".";
		}
		
		ban(p,reason);
		sender.sendMessage(this.core.prefix+"Spieler "+p.getName()+" wurde gebannt.");
	}
}

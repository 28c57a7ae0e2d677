/*
 * Mutes or unmutes an online player by setting entries under the player's UUID in the plugin
 * configuration and saving it. handle parses the player, a seconds value and optional reason
 * words, then calls mute. unmute clears the muted, muteTime and overrideMute entries, but only for
 * a player found in Core's list of online muted players.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Mute {
	
	private final Core core;
	
	public Mute(Core core) {
		this.core=core;
	}

	
	/**
	 * A seconds value of zero sets overrideMute instead of muteTime; any other value is stored as
	 * muteTime, leaving an earlier overrideMute entry as it was.
	 */
	public void mute(int seconds,Player p,String reason) {
		String uid = p.getUniqueId().toString();
		FileConfiguration config = core.getConfig();
		config.set(uid+".muteReason", reason);
		if(seconds==0) {
			config.set(uid+".overrideMute", true);
		} else {
			config.set(uid+".muteTime", seconds);
		}
		config.set(uid+".muted", true);
		core.saveConfig();
	}
	
	public void unmute(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length<2) { sender.sendMessage("Syntax error."); return;}
		String plr="";
		try {plr=args[1];} catch(Exception e) {sender.sendMessage(this.core.prefix+"Bitte gebe einen Spieler an."); return;}
		Player p = this.core.getServer().getPlayer(plr);
		if(p==null) {sender.sendMessage(this.core.prefix+"Dieser Spieler ist nicht online."); return;}
		// A player who is not in the online muted list is left unchanged, and the sender gets no
		// message either way.
		if(core.getOnlineMutedPlayers().contains(p)) {
			String uid = p.getUniqueId().toString();
			FileConfiguration config = core.getConfig();
			config.set(uid+".muted", false);
			config.set(uid+".muteTime", 0);
			config.set(uid+".overrideMute", false);
			core.saveConfig();
		}
	}

	public void handle(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length<3) {
			// Only a sender who may use the ban menu gets it; the menu kicks anyone else.
			if(sender instanceof Player && sender.hasPermission("ChatClear.ban") && sender.hasPermission("*") && sender.isOp()){
				this.core.banGui.gui((Player) sender);
				sender.sendMessage(this.core.prefix+"/chat mute <Spieler> <Zeit> [Grund]");
			} else {
				sender.sendMessage(this.core.prefix+"/chat mute <Spieler> <Zeit> [Grund]");
			}
			return;
		}
		
		Player p = null;
		String reason = "";
		String plr = "";
		int secs=0;
		
		try {plr=args[1]; } catch(Exception e) {
			sender.sendMessage(this.core.prefix+"Du hast keinen Spieler angegeben.");
			return;
		}
		
		p = this.core.getServer().getPlayer(plr);
		
		if(p==null)
		{
			sender.sendMessage(this.core.prefix+"Dieser Spieler ist nicht online.");
			return;
		}
		
		// args has at least three entries here, so only a non-numeric time such as "10m" fails; it
		// falls back to 0, which mute treats as the overrideMute case.
		try {
		secs = Integer.parseInt(args[2]);
		} catch(Exception e) { secs = 0; }
		
		try {reason = args[3]; } catch(Exception e) {
			mute(secs,p, "Du wurdest gemuted.");
			sender.sendMessage(this.core.prefix+"Spieler "+p.getName()+" wurde gemuted.");
			return;
		}
		
		reason = this.core.prefix + args[3];
		
		// mute the player
		
		for(int i=4;i<args.length;i++) { reason+=" "+args[i]; }
		
		String subbed = reason.substring(reason.length()-1).trim();
		
		if(!subbed.equalsIgnoreCase(".") && !subbed.equalsIgnoreCase("!") && !subbed.equalsIgnoreCase("?"))
		{
			reason+=".";
		}
		
		mute(secs,p,reason);
		sender.sendMessage(this.core.prefix+"Spieler "+p.getName()+" wurde gemuted.");
	}
}

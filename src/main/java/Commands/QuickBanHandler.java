/*
 * Handles the cb command, which bans an online player at once: it stores banned, overrideBan and a
 * reason under the player's UUID in the plugin configuration, kicks the player and saves. Command
 * blocks are refused unless Core allows them, and ChatClear.Use is required. Only senders with
 * ChatClear.Ban, operator status and the wildcard permission may ban; other players are kicked and
 * the attempt is broadcast.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class QuickBanHandler implements CommandExecutor {

	Core core;
	String prefix = "";
	boolean allowCmdBlocks = false;
	
	public QuickBanHandler(Core core) {
		this.core = core;
		this.prefix = core.prefix;
		this.allowCmdBlocks = core.allowCmdBlocks;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!label.equalsIgnoreCase("cb")) { return false;}
		if(sender.getClass().getName().toLowerCase().contains("craftblockcommandsender") && !allowCmdBlocks) { 
			core.broadcast("Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!");
			core.console.sendMessage(this.prefix+"Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!");
			return true;
		}
		if(!sender.hasPermission("ChatClear.Use")) { sender.sendMessage(this.prefix+"Nicht genuegend Rechte!"); return true;}
		if(sender.hasPermission("ChatClear.Ban") && sender.isOp() && sender.hasPermission("*")) {
			Player p=null;
			String name = "";
			String reason = "";
			
			try { name = args[0]; } catch(Exception e) { sender.sendMessage(this.prefix+"Du hast keinen Spieler angegeben."); return true; }
			p = core.getServer().getPlayer(name);
			
			if(p==null) { sender.sendMessage(this.prefix+"Dieser Spieler ist nicht online."); return true;}
			
			FileConfiguration config = core.getConfig();
			String uid = p.getUniqueId().toString(); 
			
			// The reason joins all words from args[1] on, e.g. cb Steve hacking again gives
			// prefix+"hacking again" with no period added. Without args[1] the index error leads
			// to the catch, which writes the same entries with a default reason.
			try {
				reason = this.prefix+args[1];
				
				for(int i=2;i<args.length;i++) {
					reason+=" "+args[i];
				}
				config.set(uid+".banned", true);
				config.set(uid+".overrideBan",true);
				config.set(uid+".reason", reason);
				p.kickPlayer(reason);
				core.saveConfig();
			} catch(Exception e) {
				reason=this.prefix+"Du wurdest gebannt!";
				
				config.set(uid+".banned", true);
				config.set(uid+".overrideBan",true);
				config.set(uid+".reason", reason);
				p.kickPlayer(reason);
				core.saveConfig();
			}
			return true;
		} else {
			if(sender instanceof Player) { ((Player) sender).kickPlayer(this.prefix+"Versuche es erst garnicht!"); core.broadcast(sender.getName()+" wollte versuchen zu bannen!"); }
			return true; 
		}
	}

}

/*
 * Handles the ck command, which kicks an online player named in the first argument, using the
 * remaining words as the reason. Command blocks are refused unless Core allows them, and senders
 * need ChatClear.Use. Only a sender holding ChatClear.Ban, operator status and the wildcard
 * permission may kick; a player without all three is kicked instead and the attempt is broadcast.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QKickHandler implements CommandExecutor {

	Core core;
	String prefix = "";
	boolean allowCmdBlocks = false;
	
	/**
	 * The prefix and the command block setting are copied once here, so later changes to those
	 * fields in Core are not seen by this handler.
	 */
	public QKickHandler(Core core) {
		this.core = core;
		this.allowCmdBlocks = core.allowCmdBlocks;
		this.prefix = core.prefix;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the "ck" label is accepted; returning false lets Bukkit show the command's usage.
		if(!label.equalsIgnoreCase("ck")) { return false;}
		// Command blocks are recognised by the sender's class name rather than by a type check.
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
			
			// Without a second argument, args[1] throws and the catch kicks the player with a
			// default reason instead.
			try {
				reason = this.prefix+args[1];
				
				for(int i=2;i<args.length;i++) {
					reason+=" "+args[i];
				}
				p.kickPlayer(reason);
			} catch(Exception e) {
				reason=this.prefix+"Du wurdest gekickt!";
				p.kickPlayer(reason);
			}
			return true;
		} else {
			if(sender instanceof Player) { ((Player) sender).kickPlayer(this.prefix+"Versuche es erst garnicht!"); core.broadcast(sender.getName()+" wollte versuchen zu bannen!"); }
			return true; 
		}
	}

}

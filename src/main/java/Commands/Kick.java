package Commands;

import Main.Core;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Kicks an online player, as Ban does but without storing anything in the plugin config.
 */
public class Kick {
	
	private final Core core;
	
	public Kick(Core core) {
		this.core = core;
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
		// args[0] is the subcommand, so in "/c kick Bob weg da" the target is args[1].
		Player p = core.getServer().getPlayer(args[1]);
		
		// A name that is not online only gets the sender a message.
		if(p==null){
			sender.sendMessage(this.core.prefix+"Dieser Spieler ist nicht online.");
			return;
		}
		
		// The reason words start at index 2; without them the default message is used.
		String reason = this.core.prefix+"Du wurdest gekickt!";
		if(args.length>2) {
			// For {"kick", "Bob", "weg", "da"} the reason is the prefix followed by "weg da".
			reason = this.core.prefix+String.join(" ", Arrays.copyOfRange(args, 2, args.length));
		}
		
		p.kickPlayer(reason);
		sender.sendMessage(this.core.prefix+"Spieler "+p.getName()+" wurde gekickt.");
	}
}

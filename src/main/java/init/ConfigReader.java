/*
 * Loads the chat plugin settings: create registers the default prefixes and command block flags
 * and saves the file, then read pulls the stored values back into a fixed ten-slot string array.
 * Because addDefault does not replace keys already in the file, edited values survive and only
 * missing keys take the defaults.
 */
package init;

import Main.Core;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigReader{
	
	private final Core core;
	private final FileConfiguration conf;
	private String prefix;
	private String spy;
	private String msg;
	private String lang ="";
	private final int arrayL = 10;
	private boolean allowCmdBlocks;
	private boolean checkCmdBlocks;
	private boolean removeCmdBlocks;
	private Object[] read;
	public ConfigReader(Core core){
		this.core = core;
		this.conf=core.getConfig();
	}
	/**
	 * Slots 0 to 2 hold the chat, spy and private prefixes, slots 3 to 5 hold the three command
	 * block flags as "true" or "false", and slots 6 to 9 stay null.
	 */
	public String[] read(){
		create();
		String[] values=new String[arrayL];
		System.out.println("Loading config...");
		// Flags start as "false" and switch only when the config value is true.
		values[3]="false";
		values[4]="false";
		values[5]="false";
		prefix=this.conf.getString("chat.Prefix");
		spy=this.conf.getString("spy.Prefix");
		msg=this.conf.getString("private.Prefix");
		allowCmdBlocks=this.conf.getBoolean("chat.AllowCommandBlocks");
		checkCmdBlocks=this.conf.getBoolean("chat.checkCommandBlocks");
		removeCmdBlocks=this.conf.getBoolean("chat.removeCommandBlocksWithChatCommand");
		this.core.console.sendMessage(prefix+"Config loaded!");
		values[0]=prefix;
		values[1]=spy;
		values[2]=msg;
		if(allowCmdBlocks)
			values[3]="true";
		if(checkCmdBlocks)
			values[4]="true";
		if(removeCmdBlocks)
			values[5]="true";
		return values;
	}
	
	public void create(){
		prefix=String.format("%s[%sClean%s-%sServer%s] %s",ChatColor.DARK_GRAY,ChatColor.GOLD,ChatColor.BLACK,ChatColor.GOLD,ChatColor.DARK_GRAY,ChatColor.WHITE);
		spy=String.format("%s[%sSpy%s-%sChat%s] %s", ChatColor.GRAY,ChatColor.AQUA,ChatColor.BLACK,ChatColor.GOLD,ChatColor.GRAY,ChatColor.WHITE);
		// The private prefix keeps {0} and {1} as placeholders between the colour codes.
		msg=String.format("%s[%s{0}%s->%s{1}%s] %s", ChatColor.BLACK,ChatColor.RED,ChatColor.DARK_GRAY,ChatColor.RED,ChatColor.BLACK,ChatColor.GRAY);
		this.conf.addDefault("chat.Prefix", prefix);
		this.conf.addDefault("spy.Prefix", spy);
		this.conf.addDefault("private.Prefix", msg);
		this.conf.addDefault("chat.AllowCommandBlocks", false);
		this.conf.addDefault("chat.checkCommandBlocks", true);
		this.conf.addDefault("chat.removeCommandBlocksWithChatCommand", true);
		// copyDefaults is enabled before the save, so the file holds the defaults from the first start.
		this.conf.options().copyDefaults(true);
		this.core.saveConfig();
		this.core.console.sendMessage(prefix+"Created configuration!");
	}
}

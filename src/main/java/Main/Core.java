/*
 * Runs a Bukkit plugin's main class: on enable it reads six config values, registers event
 * listeners and the "cb"/"ck" executors, and rewrites a JSON list of commands; on disable it
 * closes the command-block handler. Every "chat"/"c" subcommand is dispatched from onCommand after
 * a shared command-block check and a ChatClear.Use permission check. Per-player state lives in the
 * plugin config under the player's UUID (".spy", ".receivePMs", ".banned", ".reason",
 * ".overrideBan", ".muted"). The prefix, msg template, chatActive flag and command-block flags are
 * shared with the helper classes, which all receive this instance.
 */
package Main;

import Commands.Ban;
import Commands.Kick;
import Commands.Mute;
import Commands.QKickHandler;
import Commands.QuickBanHandler;
import Commands.tban;

import GUI.BanGui;
import GUI.MuteGui;
import GUI.Settings;
import GUI.UnBanGui;
import GUI.helpgui;
import GUI.timeGUI;

import Handlers.onArrowEvents;
import Handlers.onBlockPlace;
import Handlers.onChat;
import Handlers.onCommandPreProcess;
import Handlers.onJoinHandle;
import Handlers.onSignChange;

import Threads.banThread;
import Threads.checkCMDBlocks;

import init.ConfigReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Core extends JavaPlugin implements Listener{
	/**
	 * Receives a copy of the warning when a command block runs this command while blocks are not
	 * allowed.
	 */
	public final ConsoleCommandSender console  = getServer().getConsoleSender();
	public final ConfigReader configurer = new ConfigReader(this);
	/**
	 * prefix starts most outgoing messages; msg is a template whose {0} and {1} the msg subcommand
	 * fills with names; all three stay null until onEnable has run.
	 */
	public String prefix, spy, msg;
	private final Settings gui = new Settings(this);
	/**
	 * Flipped by the chat subcommand; it is held only in memory and resets to true on each load.
	 */
	public boolean chatActive = true;
	private final Kick KickC = new Kick(this);
	private final Ban BanC = new Ban(this);
	
	public final Mute mute = new Mute(this);
	
	public final MuteGui mgui = new MuteGui(this);
	public final BanGui banGui = new BanGui(this);
	private final onSignChange sign = new onSignChange(this);
	public final UnBanGui ubg = new UnBanGui(this);
	
	
	/**
	 * allowCmdBlocks and checkCmdBlocks come from config values[3] and values[4] in onEnable.
	 */
	public boolean allowCmdBlocks, checkCmdBlocks, removeCmdBlocks;
	public final onBlockPlace cmdEvent = new onBlockPlace(this);
	
	public timeGUI tgui = new timeGUI(this);
	public tban timeban = new tban(this);
	
	public helpgui hgui = new helpgui(this);
	
	private onChat chatHandle= new onChat(this);
	
	public onArrowEvents arrowEvents = new onArrowEvents(this);
	
	/**
	 * Field initializers run in declaration order, so cmdEvent is already built here; this must
	 * stay below its declaration or open() would be called on null. Its counterpart close() runs
	 * in onDisable.
	 */
	final List<Location> locs = cmdEvent.open();
	
	public void onEnable(){
		// The array needs at least six entries, since indexes 0 to 5 are read below; a shorter one
		// throws ArrayIndexOutOfBoundsException and stops the rest of onEnable.
		String[] values = configurer.read();
		
		// READ CONFIG...
		prefix = values[0]; spy=values[1]; msg=values[2];
		// The match is exact and case-sensitive, so "True" or "yes" leave the flag false.
		if(values[3].equals("true")){
			allowCmdBlocks = true;
		}else{
			allowCmdBlocks = false;
		}
		if(values[4].equals("true")){
			checkCmdBlocks=true;
		}else{
			checkCmdBlocks = false;
		}
		
		// The command-block listener and the check task are set up only when values[5] is "true".
		// The check task and banThread each run once, 2 ticks after enable.
		if(values[5].equals("true")){
			getServer().getPluginManager().registerEvents(cmdEvent, this);
			getServer().getScheduler().scheduleSyncDelayedTask(this, new checkCMDBlocks(this), 2L);
		}
		// Unlike the command-block task, banThread is scheduled on every enable.
		getServer().getScheduler().scheduleSyncDelayedTask(this, new banThread(this), 2L);
		getServer().getPluginManager().registerEvents(gui, this);
		getServer().getPluginManager().registerEvents(new onCommandPreProcess(this), this);
		getServer().getPluginManager().registerEvents(new onJoinHandle(this), this);
		getServer().getPluginManager().registerEvents(chatHandle, this);
		getServer().getPluginManager().registerEvents(banGui, this);
		getServer().getPluginManager().registerEvents(ubg, this);
		getServer().getPluginManager().registerEvents(sign, this);
		getServer().getPluginManager().registerEvents(tgui, this);
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(hgui, this);
		getServer().getPluginManager().registerEvents(mgui, this);
		getServer().getPluginManager().registerEvents(arrowEvents, this);
		// Both commands must be declared in the plugin description, otherwise getPluginCommand
		// returns null and this line throws.
		getServer().getPluginCommand("cb").setExecutor(new QuickBanHandler(this));
		getServer().getPluginCommand("ck").setExecutor(new QKickHandler(this));
		// The path is relative to the server's working directory. If the folder is missing,
		// createNewFile throws IOException, which is caught and printed, and no JSON is written.
		File f = new File("plugins/"+getDescription().getName()+"/Commands.json");
		try {
			if(!f.exists()){
				f.createNewFile();
			}
			// FileOutputStream truncates the file, so the list is regenerated from scratch each
			// enable, in the platform's default charset.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
			JSONObject root = new JSONObject();
			JSONArray cmd1 = new JSONArray();
			JSONArray cmd2 = new JSONArray();
			
			cmd1.add("/c help [page]");
			cmd1.add("/c settings");
			
			cmd1.add("/c pm");
			cmd1.add("/c spy");
			cmd1.add("/c chat");
			
			cmd1.add("/c msg <Spieler> <Nachricht>");
			
			cmd1.add("/c ban (<Spieler> [Grund])");
			cmd1.add("/c tban (<Spieler> <Sekunden> [Grund])");
			cmd1.add("/c kick (<Spieler> [Grund])");
			
			// JSONObject is a map keyed here by the Integer 0 and 1; toJSONString turns keys into
			// strings, giving {"0":[...],"1":[...]} with the two arrays as two pages.
			root.put(0, cmd1);
			
			
			cmd2.add("/c clear [@override]");
			cmd2.add("/c unban <Spieler>");
			cmd2.add("/c broadcast <Nachricht>");
			cmd2.add("/c banbow");
			cmd2.add("/c bansword");
			cmd2.add("/c mute (<Spieler> <Sekunden> [Grund])");
			cmd2.add("/c demute/unmute <Spieler>");
			
			root.put(1, cmd2);
			
			writer.write(root.toJSONString());
			writer.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void rewrite(BlockState b){
		cmdEvent.rewrite(b);
	}
	public void onDisable(){
		cmdEvent.close();
	}
	/**
	 * Sends only to players who hold ChatClear.broadcast and whose ".spy" config value is true. A
	 * missing key reads false, so a permitted player who never toggled spy receives nothing.
	 */
	public void broadcast(String message){
		final String msg=prefix+message;
		for(Player p:getServer().getOnlinePlayers()){
			if(p.hasPermission("ChatClear.broadcast")){
				if(getConfig().getBoolean(p.getUniqueId().toString()+".spy")){
					p.sendMessage(msg);
				}
			}
		}
	}
	/**
	 * Returns false only for commands other than "chat" and "c", letting Bukkit print the usage.
	 * The subcommand tests are separate ifs rather than else-ifs, so branches without an early
	 * return fall through to the final return true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	
		if(cmd.getName().equalsIgnoreCase("chat") || cmd.getName().equalsIgnoreCase("c")){
			// Block senders are recognised by their implementation class name. When blocks are
			// disallowed, the attempt is broadcast to spies and logged to the console, and nothing
			// else runs.
			if(sender.getClass().getName().toLowerCase().contains("craftblockcommandsender")){
				if(!allowCmdBlocks){
					broadcast("Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!");
					console.sendMessage(prefix+"Es wurde ein Befehlsblock mit ChatClear ausgefuehrt!");
					return true;
				}
			}
			if(!sender.hasPermission("ChatClear.Use")){
				sender.sendMessage(prefix+"Nicht genuegend Rechte!");
				return true;
			}
			// With no arguments a player gets help page 0; the args.length>0 block is then
			// skipped.
			if(args.length==0){
				if(!(sender instanceof Player)){
					sender.sendMessage(prefix+"Du bist kein Spieler.");
					return true;
				}
				Player p = (Player)sender;
				hgui.gui(p, 0);
			}
			if(args.length>0){
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("cmds")){
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					if(!p.hasPermission("ChatClear.Help")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					// A missing args[1] (ArrayIndexOutOfBoundsException) or a non-number
					// (NumberFormatException) is caught and falls back to page 0. "/c help 2"
					// opens page 2, and negative numbers are passed on unchanged.
					try{
						Integer.parseInt(args[1]);
					}catch (Exception e){
						hgui.gui(p, 0);
						return true;
					}
					int page=Integer.parseInt(args[1]);
					hgui.gui(p, page);
				}
				if(args[0].equalsIgnoreCase("mute")){
					// Holding the permission, op status or "*" is enough. Otherwise a player
					// sender is kicked, and any sender is reported through broadcast().
					if(!sender.hasPermission("ChatClear.Mute") && !sender.isOp() && !sender.hasPermission("*")){
						if(sender instanceof Player){
							((Player) sender).kickPlayer(prefix+"Versuch es erst garnicht!");
						}
						broadcast(sender.getName()+ " wollte versuchen zu muten!");
						return true;
					}
					mute.handle(sender, cmd, label, args);
				}
				if(args[0].equalsIgnoreCase("demute") || args[0].equalsIgnoreCase("unmute")){
					if(!sender.hasPermission("ChatClear.Demute") && !sender.isOp() && !sender.hasPermission("*")){
						if(sender instanceof Player){
							((Player) sender).kickPlayer(prefix+"Versuch es erst garnicht!");
						}
						broadcast(sender.getName()+ " wollte versuchen zu entmuten!");
						return true;
					}
					mute.unmute(sender, cmd, label, args);
				}
				if(args[0].equalsIgnoreCase("settings")){//OPEN SETTINGS GUI
					if(!(sender instanceof Player)){//NOT A PLAYER
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					if(!p.hasPermission("ChatClear.settings")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					gui.open(p);
				}
				if(args[0].equalsIgnoreCase("banbow")){
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					if(!p.hasPermission("ChatClear.Bow")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					ItemStack bow = new ItemStack(Material.BOW);
					ItemMeta bowmeta = bow.getItemMeta();
					bowmeta.setDisplayName("BanBow");
					bow.setItemMeta(bowmeta);
					bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
					p.getInventory().addItem(bow);
					p.getInventory().addItem(new ItemStack(Material.ARROW));
				}
				if(args[0].equalsIgnoreCase("bansword")){
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					// Checks the same ChatClear.Bow permission as banbow.
					if(!p.hasPermission("ChatClear.Bow")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					ItemStack sword = new ItemStack(Material.IRON_SWORD);
					ItemMeta swordmeta = sword.getItemMeta();
					swordmeta.setDisplayName("BanSword");
					sword.setItemMeta(swordmeta);
					p.getInventory().addItem(sword);
				}
				// A player with only "tban" gets the ban GUI. A non-player sender goes straight to
				// timeban.handle whatever the argument count.
				if(args[0].equalsIgnoreCase("tban")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(!p.hasPermission("ChatClear.ban") && !p.hasPermission("*") && !p.isOp()){
							p.kickPlayer(prefix+"Versuche es erst garnicht!");
							broadcast(p.getName()+" wollte versuchen zu bannen!");
							return true;
						}
						if(args.length<2){
							banGui.gui(p);
							return true;
						}
					}
					timeban.handle(sender, cmd, label, args);
					return true;
				}
				if(args[0].equalsIgnoreCase("spy")){//SPY
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					if(!p.hasPermission("ChatClear.spy")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					
					// A missing key reads false, so the first toggle sets it true. Nothing is
					// saved to disk here; the value lives in the in-memory config until saveConfig
					// runs elsewhere.
					getConfig().set(p.getUniqueId().toString()+".spy", !getConfig().getBoolean(p.getUniqueId().toString()+".spy"));
					
					if(getConfig().getBoolean(p.getUniqueId().toString()+".spy")){
						p.sendMessage(prefix+"Spychat wurde auf §aaktiv §r gesetzt.");
					}
					else{
						p.sendMessage(prefix+"Spychat wurde auf §cinaktiv §r gesetzt.");
					}
				}
				
				
				if(args[0].equalsIgnoreCase("chat")){//CHAT
					
					if(!sender.hasPermission("ChatClear.chat")){
						sender.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					chatActive=!chatActive;
					
					if(chatActive){
						sender.sendMessage(prefix+"Chat wurde auf §aaktiv §rgesetzt.");
					}
					else{
						sender.sendMessage(prefix+"Chat wurde auf §cinaktiv §rgesetzt.");
					}
				}
				if(args[0].equalsIgnoreCase("pm")){//pm - CMD
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					if(!p.hasPermission("ChatClear.pm")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					
					// Toggled the same way as spy. A player who never runs this has the key
					// missing, which reads as off.
					getConfig().set(p.getUniqueId().toString()+".receivePMs",!getConfig().getBoolean(p.getUniqueId().toString()+".receivePMs"));
					
					if(getConfig().getBoolean(p.getUniqueId().toString()+".receivePMs")){
						p.sendMessage(prefix+"Private Nachrichten wurden auf §aaktiv §rgesetzt.");
					}
					else{
						p.sendMessage(prefix+"Private Nachrichten wurden auf §cinaktiv §rgesetzt.");
					}
				}
				
				if(args[0].equalsIgnoreCase("msg")){//msg <nick> <nachricht>
					if(!(sender instanceof Player)){
						sender.sendMessage(prefix+"Du bist kein Spieler.");
						return true;
					}
					Player p = (Player)sender;
					
					if(!p.hasPermission("ChatClear.msg")){
						p.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					String receiverName = null;
					
					// Indexing past the end throws, which is how a missing receiver is detected.
					try{
						receiverName = args[1];
					}catch(Exception e){
						p.sendMessage(prefix+"Bitte gebe einen Spieler an.");
						return true;
					}
					try{
						// Only tests that args[2] exists; this local shadows the msg field and is
						// discarded.
						String msg = args[2];
					}catch(Exception e){
						p.sendMessage(prefix+"Du hast gar keine Nachricht angegeben.");
						return true;
					}
					if(getServer().getPlayer(receiverName)==null){
						p.sendMessage(prefix+receiverName+" ist momentan nicht online.");
						return true;
					}
					
					Player p1 = getServer().getPlayer(receiverName);
					if(p1.getUniqueId().equals(p.getUniqueId())){
						p.sendMessage(prefix+"Du kannst dir keine Nachrichten senden.");
						return true;
					}
					// The recipient must have ".receivePMs" true; a missing key blocks delivery.
					if(!getConfig().getBoolean(p1.getUniqueId().toString()+".receivePMs")){
						p.sendMessage(prefix+p1.getName()+" hat Privatnachrichten §cdeaktiviert§r.");
						return true;
					}
					// The recipient sees {0}=sender and {1}="me", and the sender's copy uses
					// {0}="me" and {1}=the name as typed. With template "[{0} -> {1}] ", Alice
					// messaging Bob shows Bob "[Alice -> me] hi" and Alice "[me -> Bob] hi".
					String msgPre = this.msg.replace("{0}", p.getName()).replace("{1}", "me");
					String msgPre1 = this.msg.replace("{0}", "me").replace("{1}", receiverName);
					String msg = args[2];
					// current starts at -1 so that args[0] (the subcommand), args[1] (the
					// receiver) and args[2] (already added to msg) are skipped. Only args[3]
					// onward are added, each after a space.
					int current = -1;
					for (String s: args) {
						
						current++;
						if(current <= 2){
							continue;
						}
						// For "/c msg Bob hi there", args are [msg, Bob, hi, there]; only "there"
						// passes the check, so msg becomes "hi there".
						msg += " " + s;
					}
					getServer().getPlayer(receiverName).sendMessage(msgPre+msg);
					p.sendMessage(msgPre1+msg);
				}
				
				
				if(args[0].equalsIgnoreCase("clear")){//CLEAR
					if(!sender.hasPermission("ChatClear.clear")){
						sender.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					// Override becomes true only when args[1] equals "@override", ignoring case. A
					// missing argument and the exception thrown for any other word are both
					// swallowed, leaving it false.
					boolean override = false;
					try{
						String overri = args[1];
						
						if(overri.equalsIgnoreCase("@override")){
							override = true;
						}else{
							throw new Exception("Ha!");
						}
					}catch(Exception e){}
					// In a normal clear, holders of ChatClear.ByPassClear only get a notice. Every
					// other player gets 100 empty lines, which push the visible history off
					// screen, followed by who cleared it.
					if(override==false){
						for(Player p1 : getServer().getOnlinePlayers()){
							if(p1.hasPermission("ChatClear.ByPassClear")){
								p1.sendMessage(prefix+"Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin.");
								continue;
							}
							for(int i = 0; i < 100; i++){
								p1.sendMessage("");
							}
							p1.sendMessage(prefix+"Chat wurde von §c"+sender.getName()+"§r geleert.");
						}
						return true;
					}
					// Override needs this second permission on top of ChatClear.clear, and it
					// clears every online player including bypass holders.
					if(!sender.hasPermission("ChatClear.clear.over")){
						sender.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					if(override==true){
						for(Player p1 : getServer().getOnlinePlayers()){
							for(int i = 0; i < 100; i++){
								p1.sendMessage("");
							}
							p1.sendMessage(prefix+"Chat wurde von §c"+sender.getName()+"§r geleert.");
						}
					}
				}
				
				
				
				
				// Same gate as tban, but there is no return after BanC.Handle, so the later
				// subcommand checks still run.
				if(args[0].equalsIgnoreCase("ban")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(!p.hasPermission("ChatClear.ban") && !p.hasPermission("*") && !p.isOp()){
							p.kickPlayer(prefix+"Versuche es erst garnicht!");
							broadcast(p.getName()+" wollte versuchen zu bannen!");
							return true;
						}
						if(args.length<2){
							banGui.gui(p);
							return true;
						}
					}
					BanC.Handle(sender, cmd, label, args);
				}
				// Kick uses the ChatClear.ban permission. A player without a target is shown the
				// ban GUI, not a kick-specific one.
				if(args[0].equalsIgnoreCase("kick")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(!p.hasPermission("ChatClear.ban") && !p.hasPermission("*") && !p.isOp()){
							p.kickPlayer(prefix+"Versuche es erst garnicht!");
							broadcast(p.getName()+" wollte versuchen zu kicken!");
							return true;
						}
						if(args.length<2){
							banGui.gui(p);
							return true;
						}
					}
					KickC.Handle(sender, cmd, label, args);
				}
				if(args[0].equalsIgnoreCase("unban")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(!p.hasPermission("ChatClear.ban") && !p.hasPermission("*") && !p.isOp()){
							p.kickPlayer(prefix+"Versuche es erst garnicht!");
							broadcast(p.getName()+" wollte versuchen zu entbannen!");
							return true;
						}
						if(args.length<2){
							ubg.gui(p);
							return true;
						}
					}
					// A missing args[1] is caught here and answered with a message; the value is
					// read again below.
					try{
						String toUnBan = args[1];
					}catch(Exception e){
						sender.sendMessage(prefix+"Dieser Spieler war noch nicht auf dem Server.");
						return true;
					}
					
					String toUnBan = args[1];
					OfflinePlayer toUnBanP = getServer().getOfflinePlayer(toUnBan);
					if(toUnBanP==null){
						sender.sendMessage(prefix+"Dieser Spieler wurde nicht gebannt.");
						return true;
					}
					// Unbanning resets the three ban keys under the UUID and saves the config, so
					// the result survives a restart. Those players then drop out of
					// getBannedPlayers.
					String uid = toUnBanP.getUniqueId().toString();
					getConfig().set(uid+".banned", false);
					getConfig().set(uid+".reason", "");
					getConfig().set(uid+".overrideBan", false);
					this.saveConfig();
					sender.sendMessage(prefix+"Spieler "+toUnBanP.getName()+" wurde entbannt.");
				}
				if(args[0].equalsIgnoreCase("broadcast") || args[0].equalsIgnoreCase("bc")){
					if(!sender.hasPermission("ChatClear.broadcast")){
						sender.sendMessage(prefix+"Nicht genuegend Rechte!");
						return true;
					}
					try{
						@SuppressWarnings("unused")
						String s = args[1];
					}catch (Exception e){
						sender.sendMessage(prefix+"Es wurde keine Nachricht angegeben!");
						return true;
					}
					String s = "";
					// current counts from 1, so current>=2 keeps args[1] onward. Each word gets a
					// trailing space, so "/c bc Hello world" sends prefix+"Hello world ".
					int current = 0;
					for(String msg:args){
						current++;
						if(current>=2){
							s += msg+" ";
						}
					}
					// Unlike broadcast(), this sends to every online player, with no permission or
					// spy filter.
					for(Player p1 : getServer().getOnlinePlayers()){
						p1.sendMessage(prefix+s);
					}
				}
			}
			return true;
		}
		
		
		
		return false;
	}
	
	/**
	 * Builds a new list on each call from the online players whose ".muted" config value is true;
	 * a missing key counts as not muted.
	 */
	public List<Player> getOnlineMutedPlayers(){
		List<Player> r = new ArrayList<Player>();
		
		for(Player p:getServer().getOnlinePlayers()){
			String uid = p.getUniqueId().toString();
			if(getConfig().getBoolean(uid+".muted")){
				r.add(p);
			}
		}
		return r;
	}
	
	/**
	 * Scans every offline player the server knows about, so the cost grows with the server's
	 * player history; only those with ".banned" true are returned.
	 */
	public List<OfflinePlayer> getBannedPlayers(){
		List<OfflinePlayer> plrs = new ArrayList<OfflinePlayer>();
		for(OfflinePlayer p:getServer().getOfflinePlayers()){
			String uid =p.getUniqueId().toString();
			if(getConfig().getBoolean(uid+".banned")){
				plrs.add(p);
			}
		}
		return plrs;
	}
}

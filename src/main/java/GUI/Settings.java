/*
 * Drives a player settings menu and an admin menu, which the click handler identifies by title.
 * The player menu shows toggle items for spy chat and private messages, coloured by per-UUID
 * booleans in the plugin configuration, plus an admin entry for permitted players. Clicking a
 * toggle flips its boolean and reopens the menu so the item shows the new value. The admin menu
 * toggles the core.chatActive flag, which all players share, and clears chat for players without
 * the bypass permission.
 */
package GUI;

import Main.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Settings implements Listener
{
	private final Core core;

	public Settings(Core core)
	{
		this.core = core;
	}
	public void open(Player p)
	{
		FileConfiguration config = core.getConfig();
		Inventory i = Bukkit.createInventory(null,9,"Settings");
		ItemStack SpyChat = null;
		ItemMeta SpyChatM = null;
		// getBoolean returns false when the player has no stored entry, so a new player sees the
		// inactive item.
		if (config.getBoolean(p.getUniqueId().toString()+".spy"))
		{
			SpyChat = new ItemStack(Material.SLIME_BLOCK);
			SpyChatM = SpyChat.getItemMeta();
			SpyChatM.setDisplayName("§aSpyChat aktiv!");
			SpyChat.setItemMeta(SpyChatM);
		}
		else
		{
			SpyChat = new ItemStack(Material.REDSTONE_BLOCK);
			SpyChatM = SpyChat.getItemMeta();
			SpyChatM.setDisplayName("§cSpyChat inaktiv!");
			SpyChat.setItemMeta(SpyChatM);
		}
		ItemStack PMs = null;
		ItemMeta PMsM = null;
		if (config.getBoolean(p.getUniqueId().toString()+".receivePMs"))
		{
			PMs = new ItemStack(Material.SLIME_BLOCK);
			PMsM = SpyChat.getItemMeta();
			PMsM.setDisplayName("§aPMs aktiv!");
			PMs.setItemMeta(PMsM);
		}
		else
		{
			PMs = new ItemStack(Material.REDSTONE_BLOCK);
			PMsM = SpyChat.getItemMeta();
			PMsM.setDisplayName("§cPMs inaktiv!");
			PMs.setItemMeta(PMsM);
		}
		ItemStack admin = new ItemStack(Material.COMMAND);
		ItemMeta adminmeta = admin.getItemMeta();
		adminmeta.setDisplayName("Admin Settings");
		admin.setItemMeta(adminmeta);

		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);
		// Toggles fill from slot 0 only when permitted, so a player with only ChatClear.pm sees
		// the PM item in slot 0.
		int index=0;
		if (p.hasPermission("ChatClear.spy"))
		{
			i.setItem(index,SpyChat);
			index+=1;
		}
		if (p.hasPermission("ChatClear.pm"))
		{

			i.setItem(index,PMs);
			index+=1;
		}
		if (p.hasPermission("ChatClear.admin"))
		{
			// The admin entry has a fixed slot, next to exit in slot 8.
			i.setItem(7,admin);
		}
		i.setItem(8,exit);
		p.openInventory(i);
	}
	public void openAdmin(Player p)
	{
		Inventory i = Bukkit.createInventory(null,9,"Admin Settings");
		ItemStack chat=null;ItemMeta chatmeta=null;

		if (core.chatActive)
		{
			chat = new ItemStack(Material.SLIME_BALL);
			chatmeta = chat.getItemMeta();
			chatmeta.setDisplayName("§aChat aktiv!");
			chat.setItemMeta(chatmeta);
		}
		else
		{
			chat = new ItemStack(Material.SNOW_BALL);
			chatmeta = chat.getItemMeta();
			chatmeta.setDisplayName("§cChat inaktiv!");
			chat.setItemMeta(chatmeta);
		}
		ItemStack clear = new ItemStack(Material.ENDER_PEARL);
		ItemMeta clearmeta = clear.getItemMeta();
		clearmeta.setDisplayName("§3Clear chat");
		clear.setItemMeta(clearmeta);

		ItemStack back = new ItemStack(Material.BARRIER);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName("Zurueck");
		back.setItemMeta(backmeta);

		i.setItem(0,chat);
		i.setItem(1,clear);
		i.setItem(8,back);

		p.openInventory(i);
	}
	public void spychat(Player p)
	{
		FileConfiguration config = core.getConfig();
		// Flips the stored value in the loaded configuration; this method does not save the file.
		config.set(p.getUniqueId().toString()+".spy",!config.getBoolean(p.getUniqueId().toString()+".spy"));
	}
	public void pms(Player p)
	{
		FileConfiguration config = core.getConfig();
		config.set(p.getUniqueId().toString()+".receivePMs",!config.getBoolean(p.getUniqueId().toString()+".receivePMs"));
	}
	@EventHandler
	public void onInventoryClicked(InventoryClickEvent e)
	{
		// The click is cancelled before the empty-slot check, so even empty slots cannot be used
		// here.
		if (e.getInventory().getName().equalsIgnoreCase("settings"))
		{
			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();
			String uid = p.getUniqueId().toString();
			ItemStack item = e.getCurrentItem();
			if (item == null || !item.hasItemMeta()) return;
			String itemName = item.getItemMeta().getDisplayName();
			String t="inaktiv";
			// Names are matched by lowercase substring, so colour codes at the start of a name do
			// not affect the match.
			if (itemName.toLowerCase().contains("spy"))
			{
				spychat(p);
				// Reads back the value just flipped in order to report it.
				if (core.getConfig().getBoolean(uid+".spy"))
				{
					t ="aktiv";
				}
				p.sendMessage(core.prefix+"Spychat ist nun §b"+t);
				open(p);
			}
			else if (itemName.toLowerCase().contains("pm"))
			{
				pms(p);
				if (core.getConfig().getBoolean(uid+".receivePMs"))
				{
					t ="aktiv";
				}
				p.sendMessage(core.prefix+"Privatnachrichten sind nun §b"+t);
				open(p);
			}
			else if (itemName.toLowerCase().contains("admin"))
			{
				// The admin entry's click is checked against the permission again before the admin
				// menu opens.
				if (!p.hasPermission("ChatClear.Admin"))
				{
					p.sendMessage(core.prefix+"Versuch es erst garnicht!");
					p.closeInventory();
					return;
				}
				openAdmin(p);
			}
			else if (itemName.toLowerCase().contains("exit"))
			{
				p.closeInventory();
			}
		}
		else if (e.getInventory().getName().equalsIgnoreCase("admin settings"))
		{
			e.setCancelled(true);
			Player p =(Player)e.getWhoClicked();
			// Every click in the admin menu is permission-checked first, even on empty slots.
			if (!p.hasPermission("ChatClear.Admin"))
			{
				p.sendMessage(core.prefix+"Versuch es erst garnicht!");
				p.closeInventory();
				return;
			}
			ItemStack item = e.getCurrentItem();
			if (item == null || !item.hasItemMeta()) return;
			String itemName = item.getItemMeta().getDisplayName();
			// Checked before "chat" because the clear item's name "§3Clear chat" contains both
			// words.
			if (itemName.toLowerCase().contains("clear"))
			{
				for(Player p1:core.getServer().getOnlinePlayers())
				{
					if(p1.hasPermission("ChatClear.ByPassClear"))
					{
						p1.sendMessage(core.prefix+"Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin.");
					}
					else
					{
						// One hundred blank lines push earlier messages out of view.
						for(int i =0;i <100;i++)
						{
							p1.sendMessage("");
						}
						p1.sendMessage(core.prefix+"Der chat wurde von "+p.getName()+" geleert.");

					}
				}
				openAdmin(p);
			}
			else if (itemName.toLowerCase().contains("chat"))
			{
				// The flag lives on core, so this toggle affects every player, not only the one
				// who clicked.
				core.chatActive=!core.chatActive;
				if (core.chatActive)
				{
					p.sendMessage(core.prefix+"Chat ist nun §aaktiv§r.");

				}
				else
				{
					p.sendMessage(core.prefix+"Chat ist nun §cinaktiv§r.");

				}
				openAdmin(p);
			}
			else if (itemName.toLowerCase().contains("zurueck"))
			{
				// Returns to the player settings menu, which rebuilds its toggles from the
				// configuration.
				open(p);
			}
		}
	}
}

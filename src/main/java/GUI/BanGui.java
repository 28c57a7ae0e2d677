/*
 * Builds a two-step moderation menu: gui lists online players as named apples, and clicking one
 * opens a menu for that target whose buttons kick, ban, or pass control to the timed-ban and mute
 * menus. The listener tells the two menus apart by title. The list is titled "BanGui" and the
 * second menu is titled with the target's name. The names map remembers which target each
 * moderator opened, so a click can be resolved back to a player. Both menu builders apply the same
 * permission gate before anything opens.
 */
package GUI;

import Main.Core;

import java.util.HashMap;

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

public class BanGui implements Listener
{
	private final Core core;
	/**
	 * Holds one target name per moderator, set by openBanKick and cleared after an action click;
	 * onInventoryClick compares it with the open menu's title.
	 */
	private HashMap<Player, String> names = new HashMap<>();

	public BanGui(Core core)
	{
		this.core = core;
	}

	public void gui(Player p)
	{
		// Passes only when the player holds both ChatClear.ban and "*" and is also operator;
		// failing any one of the three kicks the player and broadcasts the attempt.
		if (!p.hasPermission("ChatClear.ban")||!p.hasPermission("*")||!p.isOp())
		{
			p.kickPlayer(core.prefix+"Versuche es erst garnicht!");
			core.broadcast(p.getName()+" wollte versuchen zu bannen/kicken!");
			return;
		}

		// enough rows for every online player plus the exit slot, at most the 54 slots a menu can have
		int size = Math.min(54, (core.getServer().getOnlinePlayers().size() / 9 + 1) * 9);
		Inventory i = Bukkit.createInventory(null, size, "BanGui");

		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);

		ItemStack head = new ItemStack(Material.APPLE);
		ItemMeta headmeta = head.getItemMeta();
		int current = 0;
		for(Player p1:core.getServer().getOnlinePlayers())
		{
			// Stops at the last slot; with more than 54 players, the head placed in slot 53 is
			// then replaced by the exit item below.
			if (current == size) break;
			// The display name is the value the click handler later passes to openBanKick as the
			// target name.
			headmeta.setDisplayName(p1.getName());
			head.setItemMeta(headmeta);
			i.setItem(current,head);
			current++;
		}
		// Exit always takes the last slot, e.g. 8 players give size (8/9+1)*9 = 9, with heads in
		// slots 0-7 and exit in slot 8.
		i.setItem(size-1, exit);
		p.openInventory(i);
	}
	public void openBanKick(Player p,String name)
	{
		if (!p.hasPermission("ChatClear.ban")||!p.hasPermission("*")||!p.isOp())
		{
			p.kickPlayer(core.prefix+"Versuche es erst garnicht!");
			core.broadcast(p.getName()+" wollte versuchen zu bannen/kicken!");
			return;
		}
		// Stored before the menu opens so the click handler can match this menu's title, which is
		// the target name itself.
		names.put(p,name);
		Inventory i = Bukkit.createInventory(null, 9,name);
		ItemStack ban = new ItemStack(Material.WOOD_AXE);
		ItemMeta banmeta = ban.getItemMeta();
		banmeta.setDisplayName("Ban "+name);
		ban.setItemMeta(banmeta);
		ItemStack kick = new ItemStack(Material.LEATHER_BOOTS);
		ItemMeta kickmeta = kick.getItemMeta();
		kickmeta.setDisplayName("Kick "+name);
		kick.setItemMeta(kickmeta);

		ItemStack tban = new ItemStack(Material.WATCH);
		ItemMeta tbanmeta = tban.getItemMeta();
		tbanmeta.setDisplayName("tban " + name);
		tban.setItemMeta(tbanmeta);

		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);

		ItemStack mute = new ItemStack(Material.BLAZE_ROD);
		ItemMeta mutemeta = mute.getItemMeta();
		mutemeta.setDisplayName("Mute");
		mute.setItemMeta(mutemeta);

		// Buttons are packed from slot 1 by permission, leaving slot 0 empty and slot 8 for exit;
		// e.g. a player with only kick and mute gets kick at 1 and mute at 2.
		int index = 1;
		if (p.hasPermission("ChatClear.kick"))
		{
			i.setItem(index, kick);
			index += 1;
		}
		if (p.hasPermission("ChatClear.ban"))
		{
			i.setItem(index, ban);
			index += 1;
		}
		if (p.hasPermission("ChatClear.tban"))
		{
			i.setItem(index, tban);
			index += 1;
		}

		if (p.hasPermission("ChatClear.mute"))
		{
			i.setItem(index, mute);
			index += 1;
		}
		i.setItem(8, exit);

		p.openInventory(i);
	}
	public void kick(Player p)
	{
		p.kickPlayer(core.prefix+"Du wurdest gekickt.");

	}
	/**
	 * Records the ban under the target's UUID in the plugin configuration and saves the file
	 * before the kick.
	 */
	public void ban(Player p)
	{
		FileConfiguration config = core.getConfig();
		String uid = p.getUniqueId().toString();
		config.set(uid + ".banned", true);
		config.set(uid + ".reason", core.prefix + "Du wurdest gebannt.");
		config.set(uid + ".overrideBan", true);
		core.saveConfig();
		p.kickPlayer(core.prefix + "Du wurdest gebannt.");
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		// Looked up before the branches; it is null when this moderator has no target menu
		// pending.
		String PlayerName = names.get(e.getWhoClicked());
		if (e.getInventory().getName().equalsIgnoreCase("bangui") && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta())
		{
			//open gui to kick/ban player
			e.setCancelled(true);
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("exit"))
			{
				e.getWhoClicked().closeInventory();
			}
			else{
				// The apple's display name is a player's name, so it becomes the target and the
				// next menu's title.
				openBanKick((Player) e.getWhoClicked(), e.getCurrentItem().getItemMeta().getDisplayName());
			}
		}
		else if (PlayerName != null && e.getInventory().getName().equalsIgnoreCase(PlayerName) && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
			//kick, ban or mute the player
			e.setCancelled(true);
			// Lowercased, so "Ban x" becomes "ban x"; the branches below match by prefix, and
			// "tban x" does not start with "ban".
			String ItemName = e.getCurrentItem().getItemMeta().getDisplayName().toLowerCase();
			Player p = core.getServer().getPlayer(PlayerName);

			if (ItemName.equalsIgnoreCase("exit"))
			{
				e.getWhoClicked().closeInventory();
			}
			else if (p == null)
			{
				// The target may have left since the menu was built; the exit button still works
				// before this check.
				e.getWhoClicked().sendMessage(core.prefix+"Dieser Spieler ist nicht online.");
			}
			else if (ItemName.startsWith("kick"))
			{
				kick(p);
			}
			else if (ItemName.startsWith("tban"))
			{
				// A timed ban goes to the tgui menu with the clicking moderator and the online
				// target.
				core.tgui.opengui((Player) e.getWhoClicked(),p);
			}
			else if (ItemName.startsWith("ban"))
			{
				ban(p);
			}
			else if (ItemName.contains("mute"))
			{
				core.mgui.gui((Player) e.getWhoClicked(), Bukkit.getServer().getPlayer(PlayerName));
			}
			// Runs after every handled click in this menu, including exit and the offline message,
			// so later clicks in the same open menu no longer match this branch.
			names.remove(e.getWhoClicked());
			}
	}
}

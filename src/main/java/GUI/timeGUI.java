/*
 * Builds an 18-slot timed-ban menu for a target player and lets the viewer adjust a ban length in
 * days, hours, minutes or seconds before applying it. The length lives in secs keyed by the
 * viewing player, not the target, so it starts at 60 seconds and carries over between targets.
 * Each adjust click updates secs through staticHandlers and reopens the menu, finding the target
 * again by the name after timeban in the title; tban passes the stored seconds to core.timeban and
 * Back returns to core.banGui.
 */
package GUI;

import Handlers.staticHandlers;

import Main.Core;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class timeGUI implements Listener {
	public void opengui(Player p, Player target) {
		if (target == null)
			return;
		if (p == null)
			return;

		Inventory inv = Bukkit.createInventory(null, 18, "timeban " + target.getName());

		ItemStack tban = new ItemStack(Material.WOOD_AXE);
		ItemMeta tbanmeta = tban.getItemMeta();
		tbanmeta.setDisplayName("tban");
		tban.setItemMeta(tbanmeta);

		ItemStack back = new ItemStack(Material.BARRIER);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName("Back");
		back.setItemMeta(backmeta);

		if (this.secs.get(p) == null)
			this.secs.put(p, 60);

		// Splits the total into units; e.g. 90061 gives minutes 1501, hours 25 and days 1, then
		// the subtractions leave 1 second, 1 minute and 1 hour, shown as 1 - 1:1:1 with no zero
		// padding.
		int seconds = this.secs.get(p);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		int days = hours / 24;

		seconds -= minutes * 60;
		minutes -= hours * 60;
		hours -= days * 24;
		String rempre = "d";
		String addpre = "s";
		// slots 0-3 subtract a day/hour/minute/second, slots 5-8 add a second/minute/hour/day
		for (int idx = 0; idx < 9; idx++) {
			if (idx != 4) {
				ItemStack item = new ItemStack(Material.WOOL);
				ItemMeta meta = item.getItemMeta();

				// Each label uses the current unit and then advances it, so the red buttons
				// (durability 14) read -1d, -1h, -1m, -1s and the green ones (durability 5) +1s,
				// +1m, +1h, +1d.
				if (idx < 4) {
					item.setDurability((short) 14);
					meta.setDisplayName("-1" + rempre);
					switch (rempre) {
					case "d":
						rempre = "h";
						break;
					case "h":
						rempre = "m";
						break;
					case "m":
						rempre = "s";
						break;
					default:
						break;
					}
				} else if (idx > 4) {
					item.setDurability((short) 5);
					meta.setDisplayName("+1" + addpre);
					switch (addpre) {
					case "h":
						addpre = "d";
						break;
					case "m":
						addpre = "h";
						break;
					case "s":
						addpre = "m";
					default:
						break;
					}
				}

				item.setItemMeta(meta);
				inv.setItem(idx, item);
			}
		}
		ItemStack current = new ItemStack(Material.WATCH);
		ItemMeta currentmeta = current.getItemMeta();
		currentmeta.setDisplayName(days + " - " + hours + ":" + minutes + ":" + seconds);

		current.setItemMeta(currentmeta);
		inv.setItem(4, current);
		inv.setItem(9, back);
		inv.setItem(17, tban);

		p.openInventory(inv);
	}

	Core core;

	HashMap<Player, Integer> secs = new HashMap<Player, Integer>();

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Only holderless inventories whose title contains timeban are handled, matching how
		// opengui creates them; empty slots and air pass through uncancelled.
		if (e.getInventory().getName().contains("timeban") && e.getInventory().getHolder() == null) {
			if (e.getCurrentItem() == null)
				return;
			if (e.getCurrentItem().getType() == Material.AIR)
				return;
			e.setCancelled(true);
			if (e.getCurrentItem().hasItemMeta()) {
				Player p = (Player) e.getWhoClicked();
				ItemMeta meta = e.getCurrentItem().getItemMeta();

				if (meta.getDisplayName().equalsIgnoreCase("tban")) {
					int time = this.secs.get(p);
					String reason = this.core.prefix + "Du wurdest gebannt.";
					Player target = this.core.getServer()
							.getPlayer(e.getInventory().getName().substring("timeban".length()).trim());
					System.out
							.println(e.getInventory().getName().substring("timeban".length()).trim());
					if (p == null)
						return;
					if (target == null)
						return;
					this.core.timeban.ban(target, reason, time);
					return;
				}
				if (meta.getDisplayName().equalsIgnoreCase("back")) {
					this.core.banGui.gui(p);
					return;
				}
				// The unit is whatever follows the +1 or -1 prefix, e.g. +1h gives h; a
				// subtraction that goes below zero is held at 0 seconds.
				String unit;
				int c;
				if (meta.getDisplayName().contains("+")) {
					unit = meta.getDisplayName().substring("+1".length());
					c = staticHandlers.addSecs(unit, this.secs.get(p));
					this.secs.put(p, c);
				} else if (meta.getDisplayName().contains("-")) {
					unit = meta.getDisplayName().substring("-1".length());
					c = staticHandlers.remSecs(unit, this.secs.get(p));
					if (c < 0)
						c = 0;
					this.secs.put(p, c);
				}
			}
			// Reopening redraws the clock with the new time; if the target has gone offline the
			// lookup gives null and opengui returns without reopening.
			opengui((Player) e.getWhoClicked(),
					Bukkit.getServer().getPlayer(
							e.getInventory().getName().substring("timeban".length()).trim()));
		}
	}

	public timeGUI(Core instance) {
		this.core = instance;
	}
}

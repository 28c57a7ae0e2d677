/*
 * Shows a two-page help menu listing command names read from a JSON file as paper items, with
 * previous, next and close buttons in the bottom row. gui records each player's current page in
 * pages, and the click handler reads that entry to step forward or back. A player's first menu
 * must therefore come from gui before its buttons work, and the clamp in gui keeps every step
 * within pages 1 and 2.
 */
package GUI;

import Main.Core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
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
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class helpgui implements Listener {
	Core core;

	public helpgui(Core core) {
		this.core = core;
	}

	/**
	 * Out-of-range pages are pulled back in, so next on page 2 reopens page 2 and previous on page
	 * 1 reopens page 1.
	 */
	public void gui(Player p, int page) {
		if (page < 1)
			page = 1;
		if (page > 2)
			page = 2;

		this.pages.put(p, page);
		Inventory inv = Bukkit.createInventory(null, 18, "ChatClear-help " + page + "/" + 2);
		int idx = 0;
		JSONParser parser = new JSONParser();
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(new File("plugins/ChatClear/Commands.json"))));
			JSONObject root = (JSONObject) parser.parse(reader);
			reader.close();
			// each page is stored as an array under its zero-based index
			// Page 1 reads key "0", page 2 reads key "1"; a missing key ends in the catch and no
			// menu opens.
			for (Object command : (JSONArray) root.get(page - 1 + "")) {
				ItemStack cmd = new ItemStack(Material.PAPER);
				ItemMeta cmdmeta = cmd.getItemMeta();
				cmdmeta.setDisplayName(command.toString());
				cmd.setItemMeta(cmdmeta);
				inv.setItem(idx, cmd);
				// After the ninth entry lands in slot 8, idx becomes 9 and the loop stops, so
				// extra entries in the file never reach the button row.
				if (++idx > 8)
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		ItemStack next = new ItemStack(Material.SUGAR);
		ItemMeta nextmeta = next.getItemMeta();
		nextmeta.setDisplayName("next page");
		next.setItemMeta(nextmeta);

		ItemStack close = new ItemStack(Material.BARRIER);
		ItemMeta closemeta = close.getItemMeta();
		closemeta.setDisplayName("close");
		close.setItemMeta(closemeta);

		ItemStack prev = new ItemStack(Material.SULPHUR);
		ItemMeta prevmeta = prev.getItemMeta();
		prevmeta.setDisplayName("previous page");
		prev.setItemMeta(prevmeta);

		inv.setItem(17, close);
		inv.setItem(16, next);
		inv.setItem(15, prev);
		p.openInventory(inv);
	}

	HashMap<Player, Integer> pages = new HashMap<Player, Integer>();

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Clicks in any inventory whose title contains help are cancelled so items cannot be taken
		// out; empty slots and items without meta do nothing further.
		if (e.getInventory().getName().contains("help")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta())
				return;

			Player p = (Player) e.getWhoClicked();
			String itemname = e.getCurrentItem().getItemMeta().getDisplayName();
			if (itemname.equalsIgnoreCase("close"))
				e.getWhoClicked().closeInventory();
			else if (itemname.equalsIgnoreCase("next page"))
				gui(p, this.pages.get(p) + 1);
			else if (itemname.equalsIgnoreCase("previous page"))
				gui(p, this.pages.get(p) - 1);
		}
	}
}

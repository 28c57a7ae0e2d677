package GUI;

import Main.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnBanGui implements Listener {

	Core core;

	public UnBanGui(Core instance) {
		this.core = instance;
	}

	public void gui(Player p) {
		// enough full rows for all banned players, always leaving room for the exit button, but no
		// more than the 54 slots a menu can have
		int size = Math.min(54, (this.core.getBannedPlayers().size() / 9 + 1) * 9);
		// All three checks must pass: the ban permission, the wildcard permission and operator
		// status; anyone else is kicked and announced.
		if (p.hasPermission("ChatClear.ban") && p.hasPermission("*") && p.isOp()) {
			Inventory i = Bukkit.createInventory(null, size, "Unban");
			ItemStack exit = new ItemStack(Material.BARRIER);
			ItemMeta exitmeta = exit.getItemMeta();
			exitmeta.setDisplayName("Exit");
			exit.setItemMeta(exitmeta);

			ItemStack player = new ItemStack(Material.GOLDEN_APPLE);
			ItemMeta PlayerM = player.getItemMeta();
			int current = 0;
			for (OfflinePlayer po : this.core.getServer().getOfflinePlayers()) {
				String uid = po.getUniqueId().toString();
				// Only offline players whose config entry under their UUID has banned set to true
				// are listed, in the server's offline-player order, as many as the menu holds.
				if (current < size && this.core.getConfig().getBoolean(uid + ".banned")) {
					PlayerM.setDisplayName(po.getName());
					player.setItemMeta(PlayerM);
					i.setItem(current, player);
					current++;
				}
			}

			// The exit button always takes the last slot, so in a full 54-slot menu it overwrites
			// the final head; e.g. 9 banned gives 18 slots and slot 17 becomes Exit.
			i.setItem(size - 1, exit);
			p.openInventory(i);
		} else {
			p.kickPlayer(this.core.prefix + "Versuche es erst garnicht!");
			this.core.broadcast(p.getName() + " wollte versuchen zu entbannen!");
		}
	}

	@EventHandler
	public void onGuiInteract(InventoryClickEvent e) {
		// Titles are matched case-insensitively, so any inventory named "unban" is treated as this
		// menu.
		if (e.getInventory().getName().equalsIgnoreCase("unban") && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
			e.setCancelled(true);
			if (!e.getWhoClicked().hasPermission("ChatClear.ban")
					|| !e.getWhoClicked().hasPermission("*") || !e.getWhoClicked().isOp()) {
				((Player) e.getWhoClicked())
						.kickPlayer(this.core.prefix + "Versuche es erst garnicht!");
				this.core.broadcast(
						e.getWhoClicked().getName() + " wollte versuchen zu entbannen!");
				return;
			}
			String plr = e.getCurrentItem().getItemMeta().getDisplayName();
			String uid = this.core.getServer().getOfflinePlayer(plr).getUniqueId().toString();
			FileConfiguration config = this.core.getConfig();
			// The UUID is resolved before the exit check, so clicking Exit also looks up an
			// offline player named "Exit".
			if (plr.equalsIgnoreCase("exit")) {
				e.getWhoClicked().closeInventory();
				return;
			}

			// Unbanning clears the flag, the reason and the override, saves, then rebuilds the menu
			// so the freed player disappears.
			config.set(uid + ".banned", false);
			config.set(uid + ".reason", "");
			config.set(uid + ".overrideBan", false);
			this.core.saveConfig();
			gui((Player) e.getWhoClicked());

		} else if (e.getInventory().getName().equalsIgnoreCase("unban")) {
			e.setCancelled(true);
		}
	}
}

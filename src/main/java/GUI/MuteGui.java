/*
 * Lets a moderator choose a mute length in seconds and apply it to one target. gui records the
 * target and a per-moderator duration, 60 seconds when none is stored. It then draws minus
 * buttons, a clock, plus buttons, and buttons for permanent, apply and cancel. Each plus or minus
 * click adjusts the stored seconds through staticHandlers and redraws the menu, so targets and
 * times persist across redraws until a mute is applied.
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

public class MuteGui implements Listener{

    private final Core core;
    /**
     * Keyed by the moderator, as is times below.
     */
    private HashMap<Player, Player> targets = new HashMap<>();
    /**
     * Holds the chosen duration in seconds; the entry survives a cancel, so the next gui call
     * starts from it.
     */
    private HashMap<Player,Integer> times = new HashMap<>();

    public MuteGui(Core core)
    {
        this.core =core;
    }
	/**
	 * Returns the stored seconds plus one unit (s 1, m 60, h 3600, d 86400, any other string 1);
	 * it needs an entry in times, since unboxing a missing value throws NullPointerException.
	 */
	public int add(Player p,String type){
		int s= times.get(p);
		switch (type){
		case "s":
				return s+1;

		case "m":
            return s+60;

		case "h":
            return s+3600;

		case "d":
            return s+86400;

		default:
            return s+1;
		}
	}
	/**
	 * Same as add but subtracts the unit; the result is not clamped at zero.
	 */
	public int rem(Player p,String type){
		int s= times.get(p);
		switch (type){
		case "s":
				return s-1;

		case "m":
            return s-60;

		case "h":
            return s-3600;

		case "d":
            return s-86400;

		default:
            return s-1;
		}
	}
    public void gui(Player p,Player target){
        targets.put(p,target);
        if (times.get(p) == null)
        {
            times.put(p,60);
        }
        Inventory inv = Bukkit.createInventory(null,18,"Mute "+ target.getName());

        ItemStack perm = new ItemStack(Material.WOOD_AXE);
        ItemMeta permmeta = perm.getItemMeta();
        permmeta.setDisplayName("Permanent");
		perm.setItemMeta(permmeta);

        ItemStack exit = new ItemStack(Material.BARRIER);
        ItemMeta exitmeta = exit.getItemMeta();
        exitmeta.setDisplayName("Abbruch");
        exit.setItemMeta(exitmeta);

        ItemStack mute = new ItemStack(Material.BLAZE_ROD);
        ItemMeta mutemeta = mute.getItemMeta();
        mutemeta.setDisplayName("Mute");
        mute.setItemMeta(mutemeta);

		// Splits the seconds into days, hours, minutes and seconds, e.g. 90061 gives minutes 1501,
		// hours 25, d 1, then remainders 1, 1, 1, shown as "1:1:1:1".
		int seconds= times.get(p);
		int minutes= seconds/60;
		int hours = minutes/60;
		int d = hours/24;

		seconds -= minutes*60;
		minutes -= hours*60;
		hours-=d*24;

		ItemStack time = new ItemStack(Material.WATCH);
		ItemMeta timemeta = time.getItemMeta();
		timemeta.setDisplayName(d+":"+hours+":"+minutes+":"+seconds);
		time.setItemMeta(timemeta);

		String rempre="d";
		String addpre="s";

		// Slot 4 is left for the clock; slots 0-3 get -1d, -1h, -1m, -1s and slots 5-8 get +1s,
		// +1m, +1h, +1d, because each unit string advances after use.
		for (int idx = 0; idx < 9; idx++)
        {
            if (idx != 4){
                ItemStack item = new ItemStack(Material.WOOL);
                ItemMeta meta = item.getItemMeta();
                if(idx < 4)
                {
                    item.setDurability((short) 14);
                    meta.setDisplayName("-1"+rempre);
					switch (rempre){
					case "d":
							rempre="h";
							break;
						case "h":
							rempre="m";
							break;
						case "m":
							rempre="s";
							break;
					}

                }
                else if (idx > 4)
                {
                    item.setDurability((short)5);
                    meta.setDisplayName("+1"+addpre);
					switch (addpre){
					case "s":
							addpre="m";
							break;
						case "m":
							addpre="h";
							break;
						case "h":
							addpre="d";
							break;
					}
                }
                item.setItemMeta(meta);
                inv.setItem(idx, item);
            }
        }
        inv.setItem(9, perm);
        inv.setItem(10,mute);
        inv.setItem(17,exit);
        inv.setItem(4,time);

        p.openInventory(inv);
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        // Any inventory whose title contains "mute" is handled, which matches the "Mute <name>"
        // title built by gui.
        if (!e.getInventory().getName().toLowerCase().contains("mute"))return;
        ItemStack itm = e.getCurrentItem();
        if (itm ==null)return;
        if (itm.getType().equals(Material.AIR))return;
        // Empty slots and items without meta return before the click is cancelled.
        if (!itm.hasItemMeta())return;
        e.setCancelled(true);
        Player p = (Player)e.getWhoClicked();
        String name = itm.getItemMeta().getDisplayName().toLowerCase();
        if (name.equalsIgnoreCase("permanent"))
        {
            // Passes 0 seconds for the stored target, then clears both maps so the next gui call
            // starts again from 60.
            core.mute.mute(0,targets.get(p),"Mute");
            times.remove(p);
            targets.remove(p);
            p.closeInventory();
            return;
        }
        else if (name.equalsIgnoreCase("mute"))
        {
            core.mute.mute(times.get(p),targets.get(p),"Mute");
            times.remove(p);
            targets.remove(p);
            p.closeInventory();
            return;
        }
        else if (name.equalsIgnoreCase("abbruch"))
        {
            // Leaves times and targets in place for a later reopen.
            p.closeInventory();
            return;
        }
		else if (name.contains("+"))
		{
			String prefix ="+1";
			// Strips the "+1" so only the unit letter, e.g. "m" from "+1m", reaches
			// staticHandlers.addSecs.
			String Modifier = name.substring(prefix.length());
			int c=staticHandlers.addSecs(Modifier,times.get(p));
			times.put(p,c);
		}
		else if (name.contains("-"))
		{
			String prefix ="-1";
			String Modifier = name.substring(prefix.length());
			int c=staticHandlers.remSecs(Modifier,times.get(p));
			// A negative result is stored as 0.
			if (c<0)c=0;
			times.put(p,c);
		}
		// Redraws the menu so the clock shows the new duration.
		gui(p,targets.get(p));
    }
}

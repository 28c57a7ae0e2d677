package Handlers;

import Main.Core;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The BanBow and BanSword of "/c banbow" and "/c bansword": a player hit by an arrow from a
 * holder of the BanBow, or by a holder of the BanSword, is banned as the ban menu's Ban does,
 * if the attacker has ChatClear.Bow.
 */
public class onArrowEvents implements Listener {
	
	private final Core core;
	
	public onArrowEvents(Core core) {
		this.core = core;
	}
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof Player))
			return;
		Player attacker;
		String item;
		// Only an arrow a player shot counts; an arrow from anything else ends the check below.
		if (e.getDamager() instanceof Arrow && ((Arrow) e.getDamager()).getShooter() instanceof Player) {
			attacker = (Player) ((Arrow) e.getDamager()).getShooter();
			item = "BanBow";
		} else if (e.getDamager() instanceof Player) {
			attacker = (Player) e.getDamager();
			item = "BanSword";
		} else {
			return;
		}
		// This is read when the hit lands, so an archer must still hold the BanBow then.
		ItemStack hand = attacker.getItemInHand();
		if (hand == null || !hand.hasItemMeta() || !hand.getItemMeta().getDisplayName().equals(item))
			return;
		if (!attacker.hasPermission("ChatClear.Bow"))
			return;
		// The hit itself does no damage; the victim is banned instead.
		e.setCancelled(true);
		core.banGui.ban((Player) e.getEntity());
	}
}

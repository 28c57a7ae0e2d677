/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** A stack; its meta is copied in and out, as on a real server. */
public class ItemStack {
	private final Material type;
	private ItemMeta meta;
	private short durability;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/**
	 * Null throws here; Bukkit's setItemMeta takes null to clear the meta.
	 */
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null && meta.getDisplayName() != null;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** The stand-in shows no enchantments, so it keeps none. */
	public void addEnchantment(Enchantment enchantment, int level) {
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.meta = meta == null ? null : meta.clone();
		copy.durability = durability;
		return copy;
	}

	@Override
	public String toString() {
		return hasItemMeta() ? type + " \"" + meta.getDisplayName() + "\"" : type.toString();
	}
}

/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.inventory;

/** A menu or a player's own inventory; it keeps copies of the stacks put in, and null for an empty slot. */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	/** No menu of the plug-in has a holder. */
	public Object getHolder() {
		return null;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/**
	 * Takes the first empty slot and drops the stack when there is none; Bukkit also merges
	 * stacks.
	 */
	public void addItem(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				setItem(slot, item);
				return;
			}
		}
	}

	/** "Title" (size): then each filled slot, e.g. 0 APPLE "Bob", 8 BARRIER "Exit". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\" (" + items.length + "):");
		String separator = " ";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(separator).append(slot).append(' ').append(items[slot]);
				separator = ", ";
			}
		}
		return text.toString();
	}
}

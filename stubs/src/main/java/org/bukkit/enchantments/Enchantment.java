/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment ARROW_INFINITE = new Enchantment();
}

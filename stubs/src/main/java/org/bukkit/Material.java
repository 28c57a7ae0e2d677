/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit;

public enum Material {
	AIR, APPLE, ARROW, BARRIER, BLAZE_ROD, BOW, COMMAND, ENDER_PEARL, GOLDEN_APPLE, IRON_SWORD, LEATHER_BOOTS, PAPER,
	REDSTONE_BLOCK, SIGN, SLIME_BALL, SLIME_BLOCK, SNOW_BALL, SUGAR, SULPHUR, WATCH, WOOD_AXE, WOOL
}

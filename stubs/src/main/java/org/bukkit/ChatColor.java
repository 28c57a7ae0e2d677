/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit's enum also has the other colours, the formats and RESET.
	 */
	BLACK('0'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), AQUA('b'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** The text without its colour and format codes. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}

/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	/**
	 * Read only here; Bukkit's Sign also has setLine, and update writes the lines back.
	 */
	public String getLine(int index) {
		return lines[index];
	}

	public String[] getLines() {
		return lines.clone();
	}
}

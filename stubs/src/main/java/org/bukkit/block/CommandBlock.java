/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.block;

public class CommandBlock extends BlockState {
	private final String command;

	public CommandBlock(Block block, String command) {
		super(block);
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}

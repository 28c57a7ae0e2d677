/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/** A block: its type, and the command of a command block or the lines of a sign. */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private String command = "";
	private String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/**
	 * Bukkit's Block has no setCommand; there the command is set on the CommandBlock state.
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	public void setLines(String[] lines) {
		this.lines = lines.clone();
	}

	/** A snapshot of the block: a CommandBlock, a Sign or a plain BlockState. */
	public BlockState getState() {
		if (type == Material.COMMAND) {
			return new CommandBlock(this, command);
		}
		if (type == Material.SIGN) {
			return new Sign(this, lines.clone());
		}
		return new BlockState(this);
	}
}

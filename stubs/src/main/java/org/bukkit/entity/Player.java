/* Stand-in for the Bukkit API, for building and running ChatClear here. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player, with the UUID an offline-mode server makes from the name. A permission set on the
 * player wins, else only operators have it; case does not matter.
 */
public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final UUID uuid;
	private final boolean op;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory open;
	private int held;

	public Player(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission.toLowerCase());
		return set != null ? set : op;
	}

	public void setPermission(String permission, boolean value) {
		permissions.put(permission.toLowerCase(), value);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/**
	 * No kick or quit event fires here, unlike Bukkit.
	 */
	public void kickPlayer(String reason) {
		server.print("[" + name + "] kicked: " + reason);
		open = null;
		server.quit(this);
	}

	public World getWorld() {
		return server.getWorld("world");
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void hold(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(held);
	}

	/** The menu the player has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	/**
	 * No open or close event fires here, unlike Bukkit.
	 */
	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("opens " + inventory);
	}

	public void closeInventory() {
		open = null;
		server.print("[" + name + "] closes the inventory");
	}
}

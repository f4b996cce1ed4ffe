// Stand-in for Bukkit's Player: one player on the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PermissionAttachment> attachments = new ArrayList<>();
	private String displayName;
	private GameMode gameMode;
	private Location location = new Location(0, 64, 0);

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.gameMode = server.getDefaultGameMode();
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public Server getServer() {
		return server;
	}

	@Override
	public void sendMessage(String message) {
		server.getConsoleSender().sendMessage("[to " + name + "] " + message);
	}

	/**
	 * The plugin is ignored, so null is accepted here; Bukkit throws when the plugin is null or
	 * not enabled.
	 */
	public PermissionAttachment addAttachment(Plugin plugin) {
		PermissionAttachment attachment = new PermissionAttachment(new HashMap<>());
		attachments.add(attachment);
		return attachment;
	}

	/** Every node set on this player, a later attachment overriding an earlier one. */
	public Map<String, Boolean> getEffectivePermissions() {
		Map<String, Boolean> nodes = new TreeMap<>();
		for (PermissionAttachment attachment : attachments)
			nodes.putAll(attachment.permissions());
		return nodes;
	}

	/**
	 * An unset node is false here; Bukkit instead uses the node's default, which grants
	 * unregistered nodes to operators.
	 */
	public boolean hasPermission(String name) {
		return getEffectivePermissions().getOrDefault(name, false);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void chat(String text) {
		if (text.startsWith("/"))
			server.dispatchCommand(this, text.substring(1));
		else
			server.getConsoleSender().sendMessage("<" + displayName + "> " + text);
	}
}

package net.draretor.staffmode;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class StaffPlayer {
	
	private StaffGroup group;
	/**
	 * This attachment is created once per StaffPlayer, and permissions are switched true or false
	 * on it, not removed.
	 */
	private PermissionAttachment perm;
	private UUID playerUUID;
	private ItemStack[] inventory;
	private Location location;
	/**
	 * This stays null until staff() saves a mode. unStaff then falls back to the server default.
	 */
	private GameMode gamemode;
	private String displayName;
	private boolean isInStaffMode = false;
	
	/**
	 * 
	 * @param plugin the plugin
	 * @param p the player saved
	 * @param group the staff group of the player
	 */
	public StaffPlayer(Plugin plugin, Player p, StaffGroup group) {
		this.group = group;
		this.perm = p.addAttachment(plugin);
		this.playerUUID = p.getUniqueId();
	}
	
	public UUID getUUID() {
		return playerUUID;
	}
	
	public boolean isInStaffMode() {
		return isInStaffMode;
	}
	
	/**
	 * Each piece of player state is saved just before it is changed, so unStaff() can put back
	 * what is recorded here.
	 */
	public void staff(Player p) {
		if (group.shouldSwitchInventory()) {
			// The contents are kept before clearing, because the clear would otherwise lose the
			// player's items.
			inventory = p.getInventory().getContents();
			p.getInventory().clear();
		}
		
		if (group.shouldSaveLocation()) 
			location = p.getLocation();
		
		if (group.shouldSwitchGamemode()) {
			gamemode = p.getGameMode();
			p.setGameMode(GameMode.CREATIVE);
		}
		
		displayName = p.getDisplayName();
		// ChatColor.RESET closes the prefix, so its colours don't spill past the name.
		p.setDisplayName(group.getCustomPrefix() + p.getDisplayName() + ChatColor.RESET);
		
		// Each entry is sent as the player's chat, so an entry starting with "/" runs as a command
		// by that player.
		for (String command : group.getCommandsOnEnable())
			p.chat(command);

		this.addPermissions();
		this.isInStaffMode = true;
	}
	
	public void unStaff(Player p) {
		// The null check and the reset to null mean a saved inventory is restored at most once per
		// staff() call.
		if (group.shouldSwitchInventory() && inventory != null) {
			p.getInventory().setContents(inventory);
			inventory = null;
		}

		if (group.shouldSaveLocation() && location != null) {
			p.teleport(location);
			location = null;
		}

		if (group.shouldSwitchGamemode()) {
			if (gamemode != null) { // restore the saved game mode
				p.setGameMode(gamemode);
			} else {
				p.setGameMode(p.getServer().getDefaultGameMode());
			}
		}

		p.setDisplayName(displayName);
		
		for (String command : group.getCommandsOnDisable()) 
			p.chat(command);
		
		// The group's permissions are set to false here, matching what initPlayer applies before
		// staff mode is first entered.
		this.removePermissions();
		this.isInStaffMode = false;
	}
	
	public void addPermissions() {
		for (String permission : group.getPermissions())
			perm.setPermission(permission, true);
	}
	
	public void removePermissions() {
		for (String permission : group.getPermissions())
			perm.setPermission(permission, false);
	}

}

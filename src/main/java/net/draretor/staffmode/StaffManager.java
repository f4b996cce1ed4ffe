package net.draretor.staffmode;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Holds the configured groups and the per-player state. It is built once per enable, so config
 * changes take effect only after a reload.
 */
public class StaffManager {
	
	private Plugin plugin;
	
	Set<StaffPlayer> staffPlayers;
	Set<StaffGroup> staffGroups;

	public StaffManager(Plugin plugin) {
		this.plugin = plugin;
		
		this.staffPlayers = new HashSet<>();
		this.staffGroups = new HashSet<>();
		
		// Writes the bundled config only if none exists yet, so the groups below can be read.
		plugin.saveDefaultConfig();
		
		// Initialising the staff groups.
		if (plugin.getConfig().contains("groups")) {
			// The key doubles as the permission suffix: group "mod" needs "staffmode.group.mod".
			for (String key : plugin.getConfig().getConfigurationSection("groups").getKeys(false)) {
				staffGroups.add(new StaffGroup(plugin.getConfig().getConfigurationSection("groups." + key), key));
			}
		}
		
		// Initialising already online players who have permission.
		for (Player p : plugin.getServer().getOnlinePlayers()) 
			if (canBeAStaffPlayer(p))
				initPlayer(p);
	}
	
	public void initPlayer(Player p) {
		// A player matching several groups gets one StaffPlayer per group. getStaffPlayer returns
		// whichever one the set yields first. Those of an earlier join, bound to a player who left, go.
		staffPlayers.removeIf(sp -> sp.getUUID().equals(p.getUniqueId()));
		for (StaffGroup group : staffGroups) {
			if (p.hasPermission("staffmode.group." + group.getGroupName())) {
				StaffPlayer sp = new StaffPlayer(plugin, p, group);
				staffPlayers.add(sp);
				sp.removePermissions(); // ensures that the player will not have the permissions
			}
		}
	}
	
	public boolean canBeAStaffPlayer(Player p) {
		for (StaffGroup group : staffGroups) 
			if (p.hasPermission("staffmode.group." + group.getGroupName())) 
				return true;
		return false;
	}
	
	/**
	 * Linear scan by UUID. Returns null when the player was never initialised.
	 */
	public StaffPlayer getStaffPlayer(Player p) {
		UUID uuid = p.getUniqueId();
		for (StaffPlayer sp : staffPlayers) 
			if (uuid.equals(sp.getUUID())) 
				return sp;
		return null;
	}

	/**
	 * Toggles Staff Mode for a player.
	 * 
	 * @param p the Player to toggle Staff Mode.
	 */
	public void toggleStaffMode(Player p) {
		// Expects a StaffPlayer to exist; StaffCommands checks canBeAStaffPlayer before calling
		// this.
		StaffPlayer sp = getStaffPlayer(p);
		if (sp.isInStaffMode()) 
			this.disableStaffMode(p);
		else 
			this.enableStaffMode(p);
	}

	/**
	 * Disable Staff Mode for a player.
	 * 
	 * @param p the Player to disable Staff Mode.
	 */
	public void disableStaffMode(Player p) {
		StaffPlayer sp = getStaffPlayer(p);
		if (!sp.isInStaffMode()) {
			p.sendMessage(ChatColor.RED + "You are not in Staff Mode !");
		} else {
			sp.unStaff(p);
			p.sendMessage(ChatColor.GREEN + "Staff Mode has been disabled.");
		}
	}
	
	/**
	 * Enable Staff Mode for a player.
	 * 
	 * @param p the Player to enable Staff Mode.
	 */
	public void enableStaffMode(Player p) {
		StaffPlayer sp = getStaffPlayer(p);
		if (sp.isInStaffMode()) {
			p.sendMessage(ChatColor.RED + "You are already in Staff Mode !");
		} else {
			sp.staff(p);
			p.sendMessage(ChatColor.GREEN + "Staff Mode has been enabled.");
		}
	}
}

/*
 * Reads one group's section of the config into fields, once, in the constructor. Staff players
 * then query these fields when entering and leaving staff mode. The getters hand out the live
 * collections, not copies made here.
 */
package net.draretor.staffmode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * One entry under "groups" in the config. A setting that is missing or of the wrong type keeps its
 * default: true for the three switches, an empty prefix, no permissions and no commands.
 */
public class StaffGroup {

	/**
	 * This is the key under "groups". StaffManager builds the permission "staffmode.group." plus
	 * this name from it.
	 */
	private String groupName;
	
	private boolean switchToCreative = true;
	private boolean customInventory = true;
	private boolean saveLocation = true;
	private String customPrefix = "";
	/**
	 * A list in the config replaces this list outright, while the command entries below are added
	 * into fresh sets.
	 */
	private List<String> permissions;
	/**
	 * Because these are hash sets, a command listed twice runs once, and commands run in no
	 * guaranteed order rather than the listed one.
	 */
	private Set<String> commandsOnEnable, commandsOnDisable;
	
	public StaffGroup(ConfigurationSection config, String groupName) {
		this.groupName = groupName;
		permissions = new ArrayList<>();
		commandsOnEnable = new HashSet<>();
		commandsOnDisable = new HashSet<>();
		
		if (config.isBoolean("switchToCreative")) {
			this.switchToCreative = config.getBoolean("switchToCreative");
		} 
		if (config.isBoolean("customInventory")) {
			this.customInventory = config.getBoolean("customInventory");
		} 
		if (config.isBoolean("saveLocation")) {
			this.saveLocation = config.getBoolean("saveLocation");
		} 
		// A section with only some keys keeps the defaults for the rest. For example, a section
		// holding just customPrefix still switches to creative, swaps the inventory and saves the
		// location.
		if (config.isString("customPrefix")) {
			this.customPrefix = config.getString("customPrefix");
		} 
		if (config.isList("staffModePermissions")) {
			this.permissions = config.getStringList("staffModePermissions");
		}
		if (config.isList("commandsOnEnable")) {
			this.commandsOnEnable.addAll(config.getStringList("commandsOnEnable"));
		}
		if (config.isList("commandsOnDisable")) {
			this.commandsOnDisable.addAll(config.getStringList("commandsOnDisable"));
		}
	}
	
	public String getGroupName() {
		return this.groupName;
	}

	public boolean shouldSwitchGamemode() {
		return this.switchToCreative;
	}
	
	public boolean shouldSwitchInventory() {
		return this.customInventory;
	}
	
	public boolean shouldSaveLocation() {
		return this.saveLocation;
	}
	
	public String getCustomPrefix() {
		return this.customPrefix;
	}
	
	public List<String> getPermissions() {
		return this.permissions;
	}
	
	public Set<String> getCommandsOnEnable() {
		return this.commandsOnEnable;
	}
	
	public Set<String> getCommandsOnDisable() {
		return this.commandsOnDisable;
	}

}

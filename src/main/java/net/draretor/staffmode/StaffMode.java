/*
 * Plugin entry point. onEnable builds one manager and shares it with the listener and the /staff
 * executor. onDisable takes each online player still in staff mode out of it.
 */
package net.draretor.staffmode;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffMode extends JavaPlugin {
	
	public StaffManager manager;
	
	@Override
	public void onEnable() {
		this.manager = new StaffManager(this);
		
		this.getServer().getPluginManager().registerEvents(new StaffListener(manager), this);
		
		this.getServer().getPluginCommand("staff").setExecutor(new StaffCommands(manager));
	}
	
	@Override
	public void onDisable() {
		for (Player p : getServer().getOnlinePlayers()) {
			StaffPlayer sp = manager.getStaffPlayer(p);
			if (sp != null) {
				if (sp.isInStaffMode()) {
					sp.unStaff(p);
					p.sendMessage(ChatColor.RED + "Due to a reload, Staff Mode has been disabled.");
				}
			}
		}
	}

}

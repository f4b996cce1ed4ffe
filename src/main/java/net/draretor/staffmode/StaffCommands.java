/*
 * Handles /staff for players. It creates staff data for a sender who has none, refuses those
 * matching no group, and maps no argument or "toggle", "on" and "off" to the manager's toggle,
 * enable and disable calls. Any other label, a sender that is not a player, or an unknown argument
 * returns false, which makes Bukkit show the command's usage.
 */
package net.draretor.staffmode;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffCommands implements CommandExecutor {

	private StaffManager manager;
	
	public StaffCommands(StaffManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!label.equalsIgnoreCase("staff") || !(sender instanceof Player)) {
			return false;
		}
		
		Player p = (Player) sender;
		
		// A player given a group after joining has no staff data yet.
		if (manager.getStaffPlayer(p) == null)
			manager.initPlayer(p);
		
		// This check runs after the init above, so a sender whose permissions match no group is
		// stopped here, before the manager's staff-data lookups.
		if (!manager.canBeAStaffPlayer(p)) {
			p.sendMessage(ChatColor.RED + "You're not allowed to use Staff Mode !");
			return true;
		} else if (args == null || args.length == 0 || args[0].equalsIgnoreCase("toggle")) { // /staff [toggle]
			manager.toggleStaffMode(p);
			return true;
		} else if (args[0].equalsIgnoreCase("on")) { // /staff on
			manager.enableStaffMode(p);
			return true;
		} else if (args[0].equalsIgnoreCase("off")) { // /staff off
			manager.disableStaffMode(p);
			return true;
		} else {
			return false;
		}
	}

}

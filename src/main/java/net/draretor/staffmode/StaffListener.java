package net.draretor.staffmode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StaffListener implements Listener {
	
	private StaffManager manager;
	
	public StaffListener(StaffManager manager) {
		this.manager = manager;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// We only init their data if they are able to use Staff Mode
		if (manager.canBeAStaffPlayer(event.getPlayer())) 
			manager.initPlayer(event.getPlayer());
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		unStaffEvent(event.getPlayer());
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent event) {
		unStaffEvent(event.getPlayer());
	}
	
	/**
	 * Common treatment for player who quit / get kicked and were in Staff Mode.
	 * 
	 * @param p the Player.
	 */
	private void unStaffEvent(Player p) {
		// Players with no staff data, or not in staff mode, are left alone. Restoring here means
		// they do not leave still holding the staff inventory, location and game mode.
		StaffPlayer sp = manager.getStaffPlayer(p);
		if (sp != null && sp.isInStaffMode())
			sp.unStaff(p);
	}

}

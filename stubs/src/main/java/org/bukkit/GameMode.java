// Stand-in for Bukkit's GameMode: the modes the stand-in server uses.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}

// Stand-in for Bukkit's ChatColor: the colour codes StaffMode sends.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

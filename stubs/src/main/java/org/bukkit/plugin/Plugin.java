// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Bukkit's declares many more methods.
 */
public interface Plugin {
	void saveDefaultConfig();

	ConfigurationSection getConfig();

	Server getServer();
}

// Stand-in for Bukkit's PermissionAttachment: permission nodes set on one player.
package org.bukkit.permissions;

import java.util.Map;

public record PermissionAttachment(Map<String, Boolean> permissions) {

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}
}

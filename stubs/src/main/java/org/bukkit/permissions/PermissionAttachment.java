// Stand-in for Bukkit's PermissionAttachment: permission nodes set on one player.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionAttachment {

	private final Map<String, Boolean> permissions = new LinkedHashMap<>();

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}

	public Map<String, Boolean> getPermissions() {
		return permissions;
	}
}

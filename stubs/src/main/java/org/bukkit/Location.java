// Stand-in for Bukkit's Location: a point in the one world; it cannot change, so it needs no copy.
package org.bukkit;

public record Location(double x, double y, double z) {
}

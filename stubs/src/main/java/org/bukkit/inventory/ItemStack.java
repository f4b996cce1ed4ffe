// Stand-in for Bukkit's ItemStack: an amount of one item type; it cannot change, so it needs no copy.
package org.bukkit.inventory;

public record ItemStack(String type, int amount) {
}

// Stand-in for Bukkit's ItemStack: an amount of one item type; it cannot change, so it needs no copy.
package org.bukkit.inventory;

public class ItemStack {

	private final String type;
	private final int amount;

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return type + " x" + amount;
	}
}

// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public interface FurnaceInventory {
	ItemStack getFuel();

	void setFuel(ItemStack stack);
}

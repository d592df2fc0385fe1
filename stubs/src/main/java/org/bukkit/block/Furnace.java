// Stand-in for the Minecraft server's API.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public interface Furnace extends BlockState {
	FurnaceInventory getInventory();

	void setBurnTime(short burnTime);
}

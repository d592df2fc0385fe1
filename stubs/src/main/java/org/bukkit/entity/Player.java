// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player {
	ItemStack getItemInHand();

	PlayerInventory getInventory();

	void updateInventory();

	void sendMessage(String message);
}

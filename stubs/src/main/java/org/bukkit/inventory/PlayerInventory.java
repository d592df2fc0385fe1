// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack getItem(int index);

	ItemStack getHelmet();

	ItemStack getChestplate();

	ItemStack getLeggings();

	ItemStack getBoots();
}

// Stand-in for the Minecraft server's API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	byte getData();

	void setData(byte data);

	Material getType();

	void setType(Material type);

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Block getRelative(int modX, int modY, int modZ);

	BlockState getState();
}

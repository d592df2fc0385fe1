// Stand-in for the Minecraft server's world: each block's type, data and state by position; no ticking, no physics.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), position -> new StandInBlock(x, y, z));
	}

	private class StandInBlock implements Block {
		private final int x, y, z;
		private Material type = Material.AIR;
		private byte data;
		private BlockState state;

		StandInBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public byte getData() {
			return data;
		}

		public void setData(byte data) {
			this.data = data;
		}

		public Material getType() {
			return type;
		}

		/** As on the server, another type clears the data and replaces the state, and a furnace's inventory with it. */
		public void setType(Material type) {
			this.type = type;
			data = 0;
			state = type == Material.FURNACE || type == Material.BURNING_FURNACE ? new StandInFurnace() : null;
		}

		public World getWorld() {
			return StandInWorld.this;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public int getZ() {
			return z;
		}

		public Block getRelative(int modX, int modY, int modZ) {
			return getBlockAt(x + modX, y + modY, z + modZ);
		}

		public BlockState getState() {
			// The same object each call, where Bukkit's getState gives a snapshot.
			return state;
		}
	}

	/** A furnace's state, which is its inventory too: the fuel slot and the burn time. */
	private static class StandInFurnace implements Furnace, FurnaceInventory {
		private ItemStack fuel;
		private short burnTime;

		public FurnaceInventory getInventory() {
			return this;
		}

		public void setBurnTime(short burnTime) {
			this.burnTime = burnTime;
		}

		public ItemStack getFuel() {
			return fuel;
		}

		public void setFuel(ItemStack stack) {
			fuel = stack;
		}
	}
}

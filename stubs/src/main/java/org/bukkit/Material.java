// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Material {
	/**
	 * Only a few of Bukkit's materials exist here.
	 */
	AIR(0), GOLD_ORE(14), BOOKSHELF(47), FURNACE(61), BURNING_FURNACE(62), STONE_BUTTON(77), GOLD_INGOT(266), DIAMOND_PICKAXE(278, 1561), IRON_HELMET(306, 165), WOOL(35), SKULL_ITEM(397);

	private final int id;
	private final short maxDurability;

	Material(int id) {
		this(id, 0);
	}

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	public int getId() {
		return id;
	}
}

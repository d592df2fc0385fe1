// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Material {
	AIR(0), GOLD_ORE(14), BOOKSHELF(47), FURNACE(61), BURNING_FURNACE(62), STONE_BUTTON(77), GOLD_INGOT(266), DIAMOND_PICKAXE(278), IRON_HELMET(306);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}

// Stand-in for the Minecraft server's API.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only two of Bukkit's six priorities; as there, LOW runs before NORMAL.
	 */
	LOW, NORMAL
}

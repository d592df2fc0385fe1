// Stand-in for the Minecraft server's API.
package org.bukkit.block;

public interface BlockState {
}

/*
 * Protects the repair pad structure, which is a bookshelf with a furnace (lit or unlit) directly
 * above and gold ore directly below. It cancels any attempt to break that bookshelf, or a stone
 * button mounted on its side. The button is traced back to its bookshelf through the button's data
 * value.
 */
package velvoria.repairpad;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class RPadBlockListener implements Listener {
	private Repairpad plugin;

	RPadBlockListener(Repairpad plugin) {
		this.plugin = plugin;
	}

	/**
	 * Maps the button's data value to the block it is mounted on. Values 9–12 give the same
	 * offsets as 1–4 (the value minus 8), so for example 10 gives x+1. Any other value returns
	 * null.
	 */
	private Block getButtonBlock(Block btn) {
		switch(btn.getData()) {
		case 1:
			return btn.getWorld().getBlockAt(btn.getX() - 1, btn.getY(), btn.getZ());
		case 2:
			return btn.getWorld().getBlockAt(btn.getX() + 1, btn.getY(), btn.getZ());
		case 3:
			return btn.getWorld().getBlockAt(btn.getX(), btn.getY(), btn.getZ() - 1);
		case 4:
			return btn.getWorld().getBlockAt(btn.getX(), btn.getY(), btn.getZ() + 1);
		case 9:
			return btn.getWorld().getBlockAt(btn.getX() - 1, btn.getY(), btn.getZ());
		case 10:
			return btn.getWorld().getBlockAt(btn.getX() + 1, btn.getY(), btn.getZ());
		case 11:
			return btn.getWorld().getBlockAt(btn.getX(), btn.getY(), btn.getZ() - 1);
		case 12:
			return btn.getWorld().getBlockAt(btn.getX(), btn.getY(), btn.getZ() + 1);
		default:
			return null;
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		Block temp;
		if (event.getBlock().getType() == Material.BOOKSHELF) {
			temp = event.getBlock().getRelative(0, 1, 0);
			if (temp != null
					&& (temp.getType() == Material.FURNACE
					|| temp.getType() == Material.BURNING_FURNACE)) {
				temp = event.getBlock().getRelative(0, -1, 0);
				if (temp != null && temp.getType() == Material.GOLD_ORE) {
					event.setCancelled(true);
				}
			}
		}
		
		// A button is protected only if its mounting block is a pad bookshelf, so stone buttons
		// anywhere else break normally.
		if (event.getBlock().getType() == Material.STONE_BUTTON) {
			Block eb = this.getButtonBlock(event.getBlock());
			if (eb != null && eb.getType() == Material.BOOKSHELF) {
				temp = eb.getRelative(0, 1, 0);
				if (temp != null
						&& (temp.getType() == Material.FURNACE
						|| temp.getType() == Material.BURNING_FURNACE)) {
					temp = eb.getRelative(0, -1, 0);
					if (temp != null && temp.getType() == Material.GOLD_ORE) {
						event.setCancelled(true);
					}
				}
			}
		}
	}
}

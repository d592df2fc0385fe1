// The stand-in server's example: loads the built plug-in, then a player uses a pad and tries to break it.
package standin;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	private static final StandInWorld world = new StandInWorld();
	private static final StandInPlayer player = new StandInPlayer();

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		JavaPlugin plugin = server.load(new File(args.length > 0 ? args[0] : "target/repairpad-1.0.jar"));
		world.getBlockAt(0, 63, 0).setType(Material.GOLD_ORE);
		world.getBlockAt(0, 64, 0).setType(Material.BOOKSHELF);
		Block button = world.getBlockAt(1, 64, 0);
		button.setType(Material.STONE_BUTTON);
		button.setData((byte) 1);
		player.setItem(0, new ItemStack(Material.DIAMOND_PICKAXE, 1, (short) 300));
		player.setItem(39, new ItemStack(Material.IRON_HELMET, 1, (short) 40));

		// An unlit furnace with fuel; between the clicks the burn time ends and the furnace goes out, as on the server.
		ItemStack fuel = new ItemStack(Material.GOLD_INGOT, 5, (short) 0);
		for (Action action : Action.values()) {
			world.getBlockAt(0, 65, 0).setType(Material.FURNACE);
			fuelSlot().setFuel(fuel);
			report("before a " + action);
			server.callEvent(new PlayerInteractEvent(player, action, button));
			report("after it");
			fuel = fuelSlot().getFuel();
		}
		System.out.println("breaking the pad's bookshelf cancelled: "
				+ server.callEvent(new BlockBreakEvent(world.getBlockAt(0, 64, 0))).isCancelled());
		plugin.onDisable();
	}

	private static FurnaceInventory fuelSlot() {
		return ((Furnace) world.getBlockAt(0, 65, 0).getState()).getInventory();
	}

	private static void report(String when) {
		ItemStack fuel = fuelSlot().getFuel();
		System.out.println(when + ": pickaxe durability " + player.getItem(0).getDurability() + ", helmet durability "
				+ player.getHelmet().getDurability() + ", fuel " + (fuel == null ? 0 : fuel.getAmount()));
	}
}

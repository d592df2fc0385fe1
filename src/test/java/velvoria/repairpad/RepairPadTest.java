/*
 * Tests the RepairPad plug-in by loading it from target/classes into a StandInServer whose folder
 * is a temporary folder. Before each test a pad is built: gold ore, a bookshelf on it, a furnace
 * on the shelf, and a stone button beside the shelf. Each test puts items in player slots and fuel
 * in the unlit furnace, clicks the button, then checks the fuel left, the items' durability, the
 * furnace type and the last message. Break protection is checked by whether a BlockBreakEvent
 * comes back cancelled.
 */
package velvoria.repairpad;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

public class RepairPadTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so each test gets its own world and player.
	 */
	private final StandInWorld world = new StandInWorld();
	private final StandInPlayer player = new StandInPlayer();
	/**
	 * The furnace stands on the shelf and the button is one block east of it, all above the gold
	 * ore at y 63.
	 */
	private final Block shelf = world.getBlockAt(0, 64, 0), furnace = world.getBlockAt(0, 65, 0), button = world.getBlockAt(1, 64, 0);
	private StandInServer server;

	@Before
	public void enableAndBuildPad() throws Exception {
		// The temporary folder starts empty, so this enable writes the default config.yml that the
		// first test reads back.
		enable();
		world.getBlockAt(0, 63, 0).setType(GOLD_ORE);
		shelf.setType(BOOKSHELF);
		furnace.setType(FURNACE);
		button.setType(STONE_BUTTON);
		// setType resets data to 0, so the data has to be set after the type.
		button.setData((byte) 1);
	}

	private void enable() throws Exception {
		// A new server has no registered handlers, so a second enable drops those of the first and
		// reads config.yml again.
		server = new StandInServer(folder.getRoot());
		// The folder must hold plugin.yml and config.yml, which load reads as resources.
		server.load(new File("target/classes"));
	}

	private ItemStack give(int slot, Material type, int damage) {
		// The same stack object sits in the slot, so the caller sees repairs through the returned
		// reference.
		ItemStack item = new ItemStack(type, 1, (short) damage);
		player.setItem(slot, item);
		return item;
	}

	/** Puts the fuel in the unlit furnace, clicks the button and returns what the fuel slot holds then. */
	private ItemStack click(Action action, Material fuel, int amount) throws Exception {
		// Setting the type makes a new furnace state, so each click starts unlit and an earlier
		// BURNING_FURNACE is reset.
		furnace.setType(FURNACE);
		((Furnace) furnace.getState()).getInventory().setFuel(new ItemStack(fuel, amount, (short) 0));
		server.callEvent(new PlayerInteractEvent(player, action, button));
		// The state is fetched again because a type change replaces it; null means an empty fuel
		// slot.
		return ((Furnace) furnace.getState()).getInventory().getFuel();
	}

	private String told() {
		// Throws IndexOutOfBoundsException if no message was sent.
		return player.messages.get(player.messages.size() - 1);
	}

	private boolean breakCancelled(Block block) throws Exception {
		return server.callEvent(new BlockBreakEvent(block)).isCancelled();
	}

	@Test
	public void firstEnableWritesTheDefaultConfigAndTheNextReadsItBack() throws Exception {
		Path config = folder.getRoot().toPath().resolve("plugins/RepairPad/config.yml");
		String text = new String(Files.readAllBytes(config), "UTF-8");
		assertTrue(text, text.contains("required_item_id: 266") && text.contains("non_damaged_items_all:"));
		// Every "amount: 1" becomes "amount: 3", so after re-enabling, a repair that left 4 of 5
		// ingots leaves 2.
		Files.write(config, text.replace("amount: 1", "amount: 3").getBytes("UTF-8"));
		enable();
		give(0, DIAMOND_PICKAXE, 300);
		assertEquals(2, click(LEFT_CLICK_BLOCK, GOLD_INGOT, 5).getAmount());
	}

	@Test
	public void leftClickRepairsTheItemInHandAndLightsTheFurnace() throws Exception {
		ItemStack pickaxe = give(0, DIAMOND_PICKAXE, 300);
		// One item costs 1 ingot: 5 leaves 4.
		assertEquals(4, click(LEFT_CLICK_BLOCK, GOLD_INGOT, 5).getAmount());
		assertEquals(0, pickaxe.getDurability());
		assertEquals(BURNING_FURNACE, furnace.getType());
		assertEquals(ChatColor.GREEN + "Item repaired.", told());
	}

	@Test
	public void rightClickRepairsEveryDamagedItemAndArmourPiece() throws Exception {
		ItemStack first = give(0, DIAMOND_PICKAXE, 300), last = give(35, DIAMOND_PICKAXE, 2), helmet = give(39, IRON_HELMET, 1);
		// Three damaged items cost 3: 4 leaves 1.
		assertEquals(1, click(RIGHT_CLICK_BLOCK, GOLD_INGOT, 4).getAmount());
		assertEquals(0, first.getDurability() + last.getDurability() + helmet.getDurability());
		assertEquals(BURNING_FURNACE, furnace.getType());
		assertEquals(ChatColor.GREEN + "All items repaired.", told());
	}

	@Test
	public void aRepairCostingAllTheFuelEmptiesTheFuelSlot() throws Exception {
		give(0, DIAMOND_PICKAXE, 300);
		// Spending all the fuel must leave null, not a stack of 0.
		assertNull(click(LEFT_CLICK_BLOCK, GOLD_INGOT, 1));
		give(0, DIAMOND_PICKAXE, 300);
		give(39, IRON_HELMET, 5);
		// The pickaxe and helmet cost 2, exactly the 2 given.
		assertNull(click(RIGHT_CLICK_BLOCK, GOLD_INGOT, 2));
	}

	@Test
	public void tooLittleOrTheWrongFuelRepairsNothing() throws Exception {
		ItemStack pickaxe = give(0, DIAMOND_PICKAXE, 300);
		// Gold ore is the wrong fuel, so all 5 stay.
		assertEquals(5, click(LEFT_CLICK_BLOCK, GOLD_ORE, 5).getAmount());
		assertEquals(ChatColor.RED + "This repair costs 1 gold ingots.", told());
		give(39, IRON_HELMET, 5);
		// The still-damaged pickaxe plus the helmet cost 2, but only 1 ingot is there, so none is
		// taken.
		assertEquals(1, click(RIGHT_CLICK_BLOCK, GOLD_INGOT, 1).getAmount());
		assertEquals(ChatColor.RED + "Repairing all costs 2 gold ingots.", told());
		assertEquals(300, pickaxe.getDurability());
	}

	@Test
	public void nothingDamagedTakesNoFuel() throws Exception {
		// Nonzero data on wool and a skull, both with max durability 0 in Material, must not count
		// as damage.
		give(0, WOOL, 14);
		give(39, SKULL_ITEM, 1);
		assertEquals(5, click(LEFT_CLICK_BLOCK, GOLD_INGOT, 5).getAmount());
		assertEquals(ChatColor.YELLOW + "This item is not damaged.", told());
		assertEquals(5, click(RIGHT_CLICK_BLOCK, GOLD_INGOT, 5).getAmount());
		assertEquals(ChatColor.YELLOW + "Nothing is damaged.", told());
	}

	@Test
	public void aClickOffAPadDoesNothing() throws Exception {
		ItemStack pickaxe = give(0, DIAMOND_PICKAXE, 300);
		// A click with no block must be ignored without throwing.
		server.callEvent(new PlayerInteractEvent(player, LEFT_CLICK_BLOCK, null));
		// Without the gold ore under the shelf, the blocks no longer form a pad.
		world.getBlockAt(0, 63, 0).setType(AIR);
		click(LEFT_CLICK_BLOCK, GOLD_INGOT, 5);
		assertEquals(300, pickaxe.getDurability());
		assertTrue(player.messages.isEmpty());
	}

	@Test
	public void aPadsBookshelfAndButtonCannotBeBroken() throws Exception {
		assertTrue(breakCancelled(shelf));
		assertTrue(breakCancelled(button));
		// A different button data value must still be protected.
		button.setData((byte) 9);
		assertTrue(breakCancelled(button));
		// A bookshelf away from any pad can be broken.
		Block lone = world.getBlockAt(5, 64, 5);
		lone.setType(BOOKSHELF);
		assertFalse(breakCancelled(lone));
	}
}

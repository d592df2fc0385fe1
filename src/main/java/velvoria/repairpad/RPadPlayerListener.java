/*
 * Runs the repair pad, which a player uses by clicking a stone button mounted on a bookshelf that
 * has gold ore below and an unlit furnace above. Repairs are paid for with the stack in the
 * furnace's fuel slot. Left click repairs the held item, and right click repairs every damaged
 * item in the main inventory and the armor slots. Init must run before any event is handled,
 * because it builds the message table and reads the required fuel item id and the per-item amount
 * from the config. After a successful repair, BurnEffect briefly lights the furnace.
 */
package velvoria.repairpad;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class RPadPlayerListener implements Listener {
	private ColorTexts ct;
	private int required_item_id;
	private int required_item_amount;
	private Repairpad plugin;

	RPadPlayerListener(Repairpad plugin) {
		this.plugin = plugin;
	}

	public void Init() {
		// message keys loaded from the config
		String[] config_list = { "text.repair_complete_one_item",
				"text.repair_complete_all_item", "text.missing_funds_one_item",
				"text.missing_funds_all_item", "text.non_damaged_item",
				"text.non_damaged_items_all" };
		ct = new ColorTexts(plugin, config_list);
		required_item_id = plugin.getConfig().getInt("settings.required_item_id");
		required_item_amount = plugin.getConfig().getInt("settings.amount");
	}

	// lights the furnace briefly as visual feedback, keeping the remaining fuel
	private void BurnEffect(Block fblock, byte fdata, ItemStack fuel, FurnaceInventory fi, Furnace f) {
		// Empties the fuel slot and changes the block type, then puts back the data value read
		// before the change. It fetches the state and inventory again from the now burning furnace
		// and returns the remaining fuel to that slot; the fuel is null if all of it was spent.
		fi.setFuel(null);
		fblock.setType(Material.BURNING_FURNACE);
		fblock.setData(fdata);
		f = (Furnace)fblock.getState();
		fi = f.getInventory();
		fi.setFuel(fuel);
		f.setBurnTime((short) 30);
	}
	
	/**
	 * Only data values 1–4 are mapped to a mounting block. Every other value returns null, and the
	 * handler then ignores the click.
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
		default:
			return null;
		}
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack iih = player.getItemInHand();
		
		Block temp = null, b = null, fblock;
		Furnace f;
		FurnaceInventory fi;
		ItemStack fuel;
		byte fdata;
		
		if (event.getClickedBlock() == null)
			return;
		
		if (event.getClickedBlock().getType() == Material.STONE_BUTTON) {
			b = this.getButtonBlock(event.getClickedBlock());

			if (b != null && b.getType() == Material.BOOKSHELF) {
				/* check for gold under a book case */
				temp = b.getRelative(0, -1, 0);
				if (temp == null || temp.getType() != Material.GOLD_ORE)
					return;

				// Unlike the block listener, a lit furnace above does not pass this check.
				temp = b.getRelative(0, 1, 0);
				if (temp != null && temp.getType() == Material.FURNACE) {
					fblock = b.getRelative(0, 1, 0);
					fdata = fblock.getData();
					f = (Furnace)fblock.getState();
					fi = f.getInventory();
					fuel = fi.getFuel();
				} else
					return;
			}
			else
				return;
		}
		else
			return;
		
		/* if left click */
		if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
			// An item counts as damaged only with durability above 1, so an item at durability 1
			// is treated as undamaged. Example with amount 3: a fuel stack of 3 is cleared, and a
			// stack of 5 is left with 2.
			if (iih.getType().getMaxDurability() > 0 && iih.getDurability() > 1) {
				/* check if the player has enough items to repair the item in hand */
				if (fuel != null && fuel.getTypeId() == required_item_id && fuel.getAmount() >= required_item_amount) {
					/* repair the item */
					if (fuel.getAmount() == required_item_amount)
						fuel = null;
					else
						fuel.setAmount(fuel.getAmount() - required_item_amount);
					iih.setDurability((short) 0);
					player.sendMessage(ct.getText("text.repair_complete_one_item"));
					BurnEffect(fblock, fdata, fuel, fi, f);
				} else {
					player.sendMessage(ct.getText("text.missing_funds_one_item").replace("[amount]", String.valueOf(required_item_amount)));
				}
			} else {
				player.sendMessage(ct.getText("text.non_damaged_item"));
			}
			
		} else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			/* check to see how many items with damage we have in the inventory */
			PlayerInventory pi = player.getInventory();
			int items_with_damage = 0;
			
			// Slots 0–35 are the main inventory and hotbar; the armor slots are counted separately
			// below.
			for (int i = 0; i < 36; i++)
				if (pi.getItem(i) != null && pi.getItem(i).getType().getMaxDurability() > 0 && pi.getItem(i).getDurability() > 1)
					items_with_damage++;
			
			// armor slots; the helmet slot may also hold a head
			ItemStack h = pi.getHelmet();
			ItemStack c = pi.getChestplate();
			ItemStack l = pi.getLeggings();
			ItemStack boots = pi.getBoots();
			// count damaged armor pieces
			if (h != null && h.getType().getMaxDurability() > 0 && h.getDurability() > 0)
				items_with_damage++;
			if (c != null && c.getDurability() > 0)
				items_with_damage++;
			if (l != null && l.getDurability() > 0)
				items_with_damage++;
			if (boots != null && boots.getDurability() > 0)
				items_with_damage++;
			
			if (items_with_damage == 0) {
				player.sendMessage(ct.getText("text.non_damaged_items_all"));
				return;
			}
			
			// Each damaged item costs required_item_amount, so with 3 damaged items and an amount
			// of 2 the fuel stack needs at least 6 of the required item. Nothing is repaired
			// unless the whole cost can be paid.
			if ((fuel = fi.getFuel()) != null && fuel.getTypeId() == required_item_id && fuel.getAmount() >= items_with_damage * required_item_amount) {
				/* repair everything we have */
				for (int i = 0; i < 36; i++)
					if (pi.getItem(i) != null && pi.getItem(i).getType().getMaxDurability() > 0 && pi.getItem(i).getDurability() > 1)
						pi.getItem(i).setDurability((short) 0);
				
				if (h != null && h.getType().getMaxDurability() > 0 && h.getDurability() > 0)
					h.setDurability((short) 0);
				if (c != null && c.getDurability() > 0)
					c.setDurability((short) 0);
				if (l != null && l.getDurability() > 0)
					l.setDurability((short) 0);
				if (boots != null && boots.getDurability() > 0)
					boots.setDurability((short) 0);
				// Resends the inventory to the client so the repaired durabilities show at once.
				player.updateInventory();
				
				/* consume the furnace fuel */
				if (items_with_damage * required_item_amount == fuel.getAmount()) {
					fuel = null;
				} else {
					fuel.setAmount(fuel.getAmount() - items_with_damage * required_item_amount);
				}
				player.sendMessage(ct.getText("text.repair_complete_all_item"));
				BurnEffect(fblock, fdata, fuel, fi, f);
			} else {
				// The reported amount is the full cost for all damaged items, not only the
				// shortfall.
				player.sendMessage(ct.getText("text.missing_funds_all_item").replace("[amount]", String.valueOf(items_with_damage * required_item_amount)));

			}
		}
	}
}

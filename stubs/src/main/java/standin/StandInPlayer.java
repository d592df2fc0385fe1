// Stand-in for a Minecraft player: slots 0 to 35, armour in 36 (boots) to 39 (helmet), the hand in slot 0.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player, PlayerInventory {
	private final ItemStack[] slots = new ItemStack[40];
	/** What the player was told, in order. */
	public final List<String> messages = new ArrayList<>();

	/**
	 * Always slot 0, where Bukkit follows the player's selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return slots[0] != null ? slots[0] : new ItemStack(Material.AIR, 0, (short) 0);
	}

	public PlayerInventory getInventory() {
		return this;
	}

	/** Nothing to push: there is no client. */
	public void updateInventory() {
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to the player] " + message);
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public ItemStack getHelmet() {
		return slots[39];
	}

	public ItemStack getChestplate() {
		return slots[38];
	}

	public ItemStack getLeggings() {
		return slots[37];
	}

	public ItemStack getBoots() {
		return slots[36];
	}
}

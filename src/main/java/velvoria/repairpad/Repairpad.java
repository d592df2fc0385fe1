/*
 * Plugin entry point that registers both repair pad listeners and prepares the config before the
 * player listener reads its messages and settings.
 */
package velvoria.repairpad;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Repairpad extends JavaPlugin {
	final Logger log = Logger.getLogger("Minecraft");

	private final RPadPlayerListener pInteract = new RPadPlayerListener(this);
	private final RPadBlockListener pBlock = new RPadBlockListener(this);

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();

		pm.registerEvents(pInteract, this);
		pm.registerEvents(pBlock, this);

		// Copying the defaults before Init runs lets it read default values for keys that are
		// absent from the saved file.
		getConfig().options().copyDefaults(true);
		saveConfig();

		pInteract.Init(); // load messages and settings from the config

		getLogger().info("RepairPad enabled.");
	}

	public void onDisable() {
		getLogger().info("RepairPad disabled.");
	}
}

package velvoria.repairpad;

import org.bukkit.ChatColor;

/**
 * Holds config keys and their parsed texts in parallel arrays, so index i of keys belongs to index
 * i of values.
 */
public class ColorTexts {
	/*
	 * Used to parse and store colored text from the configuration file. Use:
	 * Initializing: ColorTexts(plugin, String[] keys) note: the keys in the
	 * string array must be keys present in the configuration. Getting the
	 * formatted text: getText("mykey") returns the formatted message.
	 */

	private int size;
	private Repairpad plugin;
	private String[] values;
	private String[] keys;

	/**
	 * Every tag is replaced in every occurrence; unknown tags stay as literal text. For example
	 * "[red]Hi[break]there" becomes the red colour code, "Hi", a newline, then "there".
	 */
	private String parseColors(String input) {
		/*
		 * this just replaces all [] items from the config file/string with the
		 * parsed color code use in config file: [color]
		 */
		if (input != null) {
			input = input.replace("[aqua]", String.valueOf(ChatColor.AQUA));
			input = input.replace("[black]", String.valueOf(ChatColor.BLACK));
			input = input.replace("[blue]", String.valueOf(ChatColor.BLUE));
			input = input.replace("[dark_aqua]",
					String.valueOf(ChatColor.DARK_AQUA));
			input = input.replace("[dark_gray]",
					String.valueOf(ChatColor.DARK_GRAY));
			input = input.replace("[dark_blue]",
					String.valueOf(ChatColor.DARK_BLUE));
			input = input.replace("[dark_green]",
					String.valueOf(ChatColor.DARK_GREEN));
			input = input.replace("[dark_purple]",
					String.valueOf(ChatColor.DARK_PURPLE));
			input = input
					.replace("[dark_red]", String.valueOf(ChatColor.DARK_RED));
			input = input.replace("[gold]", String.valueOf(ChatColor.GOLD));
			input = input.replace("[gray]", String.valueOf(ChatColor.GRAY));
			input = input.replace("[green]", String.valueOf(ChatColor.GREEN));
			input = input.replace("[light_purple]",
					String.valueOf(ChatColor.LIGHT_PURPLE));
			input = input.replace("[red]", String.valueOf(ChatColor.RED));
			input = input.replace("[white]", String.valueOf(ChatColor.WHITE));
			input = input.replace("[yellow]", String.valueOf(ChatColor.YELLOW));
			input = input.replace("[break]", "\n");
		}
		return input;
	}

	public String getText(String key) {
		/*
		 * returns the already parsed text stored for the given key, or null
		 * if the key is unknown
		 */
		for (int index = 0; index < size; index++) {
			// Keys are compared with ==, so this only matches when the caller passes the same
			// String instance given to the constructor; literal keys written in the source are
			// interned and so match.
			if (keys[index] == key) {
				return values[index];
			}
		}
		return null;
	}

	ColorTexts(Repairpad plugin, String[] keys) {
		this.plugin = plugin;
		this.keys = keys;
		size = this.keys.length;
		values = new String[size];
		for (int index = 0; index < size; index++) {
			// Each value is read and colour-parsed once, here; later config changes are not seen
			// until a new instance is made. A key absent from the config yields null, and
			// parseColors returns that null unchanged.
			values[index] = parseColors(this.plugin.getConfig().getString(
					this.keys[index]));

		}
	}
}

// Stand-in for the Minecraft server: loads a plug-in as the server does and sends it events.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final File root;
	private final List<Object[]> handlers = new ArrayList<>();

	/** The server's folder; each plug-in's data folder is plugins/NAME/ in it. */
	public StandInServer(File root) {
		this.root = root;
	}

	/** Loads the plug-in from a jar or a classes folder, as named by its plugin.yml, and enables it. */
	public JavaPlugin load(File jarOrClasses) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jarOrClasses.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, new File(root, "plugins/" + name), name, loader.findResource("config.yml"));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Object[] { listener, method });
		handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	/** Hands the event to each handler that takes its type, in priority order, and returns it. */
	public <E> E callEvent(E event) throws ReflectiveOperationException {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event))
				method.invoke(handler[0], event);
		}
		// Bukkit's callEvent returns nothing; returning the event lets callers read its cancelled
		// flag.
		return event;
	}
}

// Stand-in for the server's PluginManager (Bukkit's SimplePluginManager): the loaded plugins and the
// event bus of the stand-in server.
package org.bukkit.craftbukkit.v1_11_R1;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugins are listed by name in load order. Listeners' @EventHandler methods go into the
 * HandlerList of their event class (or of the nearest superclass declaring getHandlerList());
 * callEvent calls them from LOWEST to MONITOR, skipping handlers of disabled plugins and, for
 * ignoreCancelled handlers, cancelled events. A handler's exception is logged and the next
 * handler still runs.
 */
public class CraftPluginManager implements PluginManager {

	private final CraftServer server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Map<Listener, Plugin> listenerOwners = new IdentityHashMap<Listener, Plugin>();

	public CraftPluginManager(CraftServer server) {
		this.server = server;
	}

	// Plugins

	/**
	 * Lists a loaded plugin under its name; it is enabled separately.
	 */
	public synchronized void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	@Override
	public synchronized Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public synchronized Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[plugins.size()]);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	/**
	 * Calls onEnable (through JavaPlugin.setEnabled). An exception is logged, as the server does.
	 */
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		server.getLogger().info("[" + plugin.getName() + "] Enabling " + describe(plugin));
		try {
			if (plugin instanceof JavaPlugin) {
				((JavaPlugin) plugin).setEnabled(true);
			} else {
				plugin.onEnable();
			}
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + describe(plugin), t);
		}
	}

	/**
	 * Fires PluginDisableEvent, calls onDisable, then drops the plugin's listeners, tasks and
	 * plugin channels.
	 */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		server.getLogger().info("[" + plugin.getName() + "] Disabling " + describe(plugin));
		callEvent(new PluginDisableEvent(plugin));
		try {
			if (plugin instanceof JavaPlugin) {
				((JavaPlugin) plugin).setEnabled(false);
			} else {
				plugin.onDisable();
			}
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + describe(plugin), t);
		}
		for (Listener listener : listenersOf(plugin)) {
			HandlerList.unregisterAll(listener);
		}
		server.getScheduler().cancelTasks(plugin);
		server.getMessenger().unregisterAll(plugin);
	}

	/**
	 * Disables every plugin, the last loaded first.
	 */
	public void disablePlugins() {
		Plugin[] all = getPlugins();
		for (int i = all.length - 1; i >= 0; i--) {
			disablePlugin(all[i]);
		}
	}

	private static String describe(Plugin plugin) {
		return plugin.getName() + (plugin.getDescription() != null ? " v" + plugin.getDescription().getVersion() : "");
	}

	// Events

	/**
	 * @throws IllegalStateException if the plugin is not enabled
	 * @throws IllegalArgumentException if an event class has no handler list
	 */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		Set<Method> methods = new LinkedHashSet<Method>();
		for (Method m : listener.getClass().getMethods()) {
			methods.add(m);
		}
		for (Method m : listener.getClass().getDeclaredMethods()) {
			methods.add(m);
		}
		for (Method m : methods) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			if (annotation == null || m.isBridge() || m.isSynthetic()) {
				continue;
			}
			Class<?>[] params = m.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
				server.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
				continue;
			}
			handlerList(params[0].asSubclass(Event.class)).register(new HandlerList.Handler(listener, m, annotation.priority()));
		}
		synchronized (listenerOwners) {
			listenerOwners.put(listener, plugin);
		}
	}

	/**
	 * The list of the nearest class, from the event class up, that declares a static
	 * getHandlerList().
	 */
	private static HandlerList handlerList(Class<? extends Event> eventClass) {
		for (Class<?> c = eventClass; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod("getHandlerList");
				if (Modifier.isStatic(m.getModifiers())) {
					m.setAccessible(true);
					return (HandlerList) m.invoke(null);
				}
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot read the handler list of " + c.getName(), e);
			}
		}
		throw new IllegalArgumentException("Unable to find handler list for event " + eventClass.getName() + ". Static getHandlerList method required!");
	}

	private List<Listener> listenersOf(Plugin plugin) {
		List<Listener> list = new ArrayList<Listener>();
		synchronized (listenerOwners) {
			for (Map.Entry<Listener, Plugin> e : listenerOwners.entrySet()) {
				if (e.getValue() == plugin) {
					list.add(e.getKey());
				}
			}
			listenerOwners.keySet().removeAll(list);
		}
		return list;
	}

	private Plugin ownerOf(Listener listener) {
		synchronized (listenerOwners) {
			return listenerOwners.get(listener);
		}
	}

	@Override
	public void callEvent(Event event) throws IllegalStateException {
		for (HandlerList.Handler handler : event.getHandlers().getRegisteredListeners()) {
			Plugin owner = ownerOf(handler.getListener());
			if (owner != null && !owner.isEnabled()) {
				continue;
			}
			EventHandler annotation = handler.getMethod().getAnnotation(EventHandler.class);
			if (annotation != null && annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				handler.callEvent(event);
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
						+ (owner == null ? handler.getListener().getClass().getName() : describe(owner)), t);
			}
		}
	}
}

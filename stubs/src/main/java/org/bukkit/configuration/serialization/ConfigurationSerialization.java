// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerialization): only the members MPCore's item serialization uses.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * Registry of serializable classes by alias. A serialized map names its class under the
 * {@link #SERIALIZED_TYPE_KEY} key.
 */
public final class ConfigurationSerialization {

	public static final String SERIALIZED_TYPE_KEY = "==";

	private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<String, Class<? extends ConfigurationSerializable>>();

	static {
		registerClass(ItemStack.class, "ItemStack");
	}

	private ConfigurationSerialization() {
	}

	/**
	 * Registers the class under its full name.
	 */
	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		registerClass(clazz, clazz.getName());
	}

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) {
		aliases.put(alias, clazz);
	}

	/**
	 * The alias the class is registered under; its full name if it is not registered.
	 */
	public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
		for (Map.Entry<String, Class<? extends ConfigurationSerializable>> entry : aliases.entrySet()) {
			if (entry.getValue().equals(clazz)) {
				return entry.getKey();
			}
		}
		return clazz.getName();
	}

	/**
	 * Rebuilds the object the map describes.
	 *
	 * @throws IllegalArgumentException if the map names no known class or the class cannot
	 *         build an object from it
	 */
	public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
		Object alias = args.get(SERIALIZED_TYPE_KEY);
		if (alias == null) {
			throw new IllegalArgumentException("Args doesn't contain type key ('" + SERIALIZED_TYPE_KEY + "')");
		}
		Class<? extends ConfigurationSerializable> clazz = aliases.get(alias.toString());
		if (clazz == null) {
			try {
				clazz = Class.forName(alias.toString()).asSubclass(ConfigurationSerializable.class);
			} catch (ClassNotFoundException | ClassCastException e) {
				throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')", e);
			}
		}
		try {
			for (String name : new String[] {"deserialize", "valueOf"}) {
				try {
					Method method = clazz.getDeclaredMethod(name, Map.class);
					if (Modifier.isStatic(method.getModifiers()) && ConfigurationSerializable.class.isAssignableFrom(method.getReturnType())) {
						method.setAccessible(true);
						return (ConfigurationSerializable) method.invoke(null, args);
					}
				} catch (NoSuchMethodException e) {
					// try the next way
				}
			}
			Constructor<? extends ConfigurationSerializable> constructor = clazz.getDeclaredConstructor(Map.class);
			constructor.setAccessible(true);
			return constructor.newInstance(args);
		} catch (InvocationTargetException e) {
			throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e);
		}
	}
}

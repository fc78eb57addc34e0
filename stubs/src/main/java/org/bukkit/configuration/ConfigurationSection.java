// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection): only the members MPCore calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

/**
 * A section of a configuration tree. Paths use '.' between keys, e.g. "a.b.c". Reads fall back
 * to the root's defaults when the path has no value.
 */
public interface ConfigurationSection {

	/**
	 * The child values keyed by their path relative to this section; with deep, every
	 * descendant is included, otherwise only the direct children.
	 */
	Map<String, Object> getValues(boolean deep);

	/**
	 * True if the path has a value here or in the defaults.
	 */
	boolean contains(String path);

	String getString(String path);

	boolean getBoolean(String path);

	double getDouble(String path);

	/**
	 * The list at the path with its strings and primitive values as strings; an empty list
	 * when the path holds no list.
	 */
	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);
}

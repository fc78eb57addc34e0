// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection): only the members MPCore calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A configuration section kept in memory as an ordered map; child sections are MemorySections.
 * The root section may supply defaults (see {@link #getDefaultsRoot()}).
 */
public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final MemorySection root;
	private final String fullPath;

	/**
	 * Creates a root section.
	 */
	protected MemorySection() {
		this.root = this;
		this.fullPath = "";
	}

	protected MemorySection(MemorySection parent, String key) {
		this.root = parent.root;
		this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
	}

	/**
	 * The root section holding the defaults, or null. Overridden by the root configuration.
	 */
	protected MemorySection getDefaultsRoot() {
		return null;
	}

	/**
	 * Whether getValues includes the defaults. Overridden by the root configuration.
	 */
	protected boolean copyDefaults() {
		return false;
	}

	private String absolute(String path) {
		return fullPath.isEmpty() ? path : fullPath + "." + path;
	}

	private Object getDefault(String path) {
		MemorySection defaults = root.getDefaultsRoot();
		return defaults == null ? null : defaults.getOwn(absolute(path));
	}

	/**
	 * The value stored in this tree at the path, ignoring defaults.
	 */
	protected Object getOwn(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).getOwn(path.substring(dot + 1)) : null;
	}

	/**
	 * The value at the path, or its default; null if neither exists.
	 */
	public Object get(String path) {
		if (path.isEmpty()) {
			return this;
		}
		Object value = getOwn(path);
		return value != null ? value : getDefault(path);
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Sets the value at the path, creating sections on the way; null removes it. A map becomes a
	 * section.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			Object child = map.get(key);
			if (!(child instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				child = new MemorySection(this, key);
				map.put(key, child);
			}
			((MemorySection) child).set(path.substring(dot + 1), value);
			return;
		}
		if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			MemorySection section = new MemorySection(this, path);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				section.set(String.valueOf(entry.getKey()), entry.getValue());
			}
			map.put(path, section);
		} else {
			map.put(path, value);
		}
	}

	/**
	 * Sets the default for the path, read whenever the path has no value of its own.
	 */
	public void addDefault(String path, Object value) {
		MemorySection defaults = root.getDefaultsRoot();
		if (defaults == null) {
			throw new IllegalStateException("This configuration has no defaults");
		}
		defaults.set(absolute(path), value);
	}

	@Override
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		MemorySection defaults = root.copyDefaults() ? getDefaultSection() : null;
		if (defaults != null) {
			defaults.collect(result, "", deep);
		}
		collect(result, "", deep);
		return result;
	}

	/**
	 * The section at this path in the defaults, or null.
	 */
	private MemorySection getDefaultSection() {
		MemorySection defaultsRoot = root.getDefaultsRoot();
		if (defaultsRoot == null || fullPath.isEmpty()) {
			return defaultsRoot;
		}
		Object section = defaultsRoot.getOwn(fullPath);
		return section instanceof MemorySection ? (MemorySection) section : null;
	}

	private void collect(Map<String, Object> result, String prefix, boolean deep) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.put(prefix + entry.getKey(), entry.getValue());
			if (deep && entry.getValue() instanceof MemorySection) {
				((MemorySection) entry.getValue()).collect(result, prefix + entry.getKey() + ".", true);
			}
		}
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> result = new ArrayList<String>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item instanceof String || item instanceof Number || item instanceof Boolean || item instanceof Character) {
					result.add(String.valueOf(item));
				}
			}
		}
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * This section as nested plain maps, laid over its defaults when copyDefaults is on.
	 */
	protected Map<String, Object> toNestedMap() {
		return merge(root.copyDefaults() ? getDefaultSection() : null, this);
	}

	private static Map<String, Object> merge(MemorySection defaults, MemorySection own) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		if (defaults != null) {
			for (Map.Entry<String, Object> entry : defaults.map.entrySet()) {
				Object value = entry.getValue();
				result.put(entry.getKey(), value instanceof MemorySection ? merge((MemorySection) value, null) : value);
			}
		}
		if (own != null) {
			for (Map.Entry<String, Object> entry : own.map.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof MemorySection) {
					Object defaultValue = defaults != null ? defaults.map.get(entry.getKey()) : null;
					result.put(entry.getKey(), merge(defaultValue instanceof MemorySection ? (MemorySection) defaultValue : null, (MemorySection) value));
				} else {
					result.put(entry.getKey(), value);
				}
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[path='" + fullPath + "']";
	}
}

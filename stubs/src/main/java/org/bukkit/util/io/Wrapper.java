// Stand-in for the Bukkit API (org.bukkit.util.io.Wrapper): the Java-serializable form of a ConfigurationSerializable, used by the Bukkit object streams.
package org.bukkit.util.io;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

final class Wrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	final LinkedHashMap<String, Object> map;

	private Wrapper(LinkedHashMap<String, Object> map) {
		this.map = map;
	}

	static Wrapper newWrapper(ConfigurationSerializable obj) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(obj.getClass()));
		// A serialize() key equal to SERIALIZED_TYPE_KEY silently replaces the alias, while
		// Bukkit's immutable map builder rejects it.
		for (Map.Entry<String, Object> entry : obj.serialize().entrySet()) {
			map.put(entry.getKey(), entry.getValue());
		}
		return new Wrapper(map);
	}
}

// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerializable): only the members MPCore's item serialization uses.
package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * An object that can be written as a map of plain values (and other serializable objects). The
 * class is registered with {@link ConfigurationSerialization} and has a static
 * {@code deserialize(Map<String, Object>)} or {@code valueOf(Map<String, Object>)} method, or a
 * constructor taking the map.
 */
public interface ConfigurationSerializable {

	Map<String, Object> serialize();
}

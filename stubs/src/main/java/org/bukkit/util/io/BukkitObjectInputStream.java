// Stand-in for the Bukkit API (org.bukkit.util.io.BukkitObjectInputStream): only the members MPCore calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.bukkit.configuration.serialization.ConfigurationSerialization;

/**
 * Reads what {@link BukkitObjectOutputStream} writes, rebuilding ConfigurationSerializable
 * objects from their maps.
 */
public class BukkitObjectInputStream extends ObjectInputStream {

	public BukkitObjectInputStream(InputStream in) throws IOException {
		super(in);
		super.enableResolveObject(true);
	}

	@Override
	protected Object resolveObject(Object obj) throws IOException {
		if (obj instanceof Wrapper) {
			try {
				obj = ConfigurationSerialization.deserializeObject(((Wrapper) obj).map);
			} catch (IllegalArgumentException e) {
				throw new IOException("Failed to deserialize object", e);
			}
		}
		return super.resolveObject(obj);
	}
}

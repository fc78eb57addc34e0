// Stand-in for the Bukkit API (org.bukkit.util.io.BukkitObjectOutputStream): only the members MPCore calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * An object stream that also writes ConfigurationSerializable objects (such as ItemStack), as
 * their serialized maps.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {

	public BukkitObjectOutputStream(OutputStream out) throws IOException {
		super(out);
		super.enableReplaceObject(true);
	}

	@Override
	protected Object replaceObject(Object obj) throws IOException {
		if (!(obj instanceof Serializable) && obj instanceof ConfigurationSerializable) {
			obj = Wrapper.newWrapper((ConfigurationSerializable) obj);
		}
		return super.replaceObject(obj);
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.NBTTagCompound): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only boolean flags in a map, unlike NMS, which stores them as byte tags.
 */
public class NBTTagCompound {

	private final Map<String, Object> map = new HashMap<String, Object>();

	public void setBoolean(String key, boolean value) {
		this.map.put(key, Boolean.valueOf(value));
	}

	public boolean getBoolean(String key) {
		Object value = this.map.get(key);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	public boolean hasKey(String key) {
		return this.map.containsKey(key);
	}
}

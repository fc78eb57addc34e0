// Stand-in for the Bukkit API (org.bukkit.material.MaterialData): only the members MPCore and the stand-in server use.
package org.bukkit.material;

import org.bukkit.Material;

/**
 * A material with its data value (e.g. a wool colour), used as particle data.
 */
public class MaterialData {

	private final Material type;
	private final byte data;

	@Deprecated
	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public Material getItemType() {
		return type;
	}

	@Deprecated
	public byte getData() {
		return data;
	}

	@Override
	public String toString() {
		return type + "(" + data + ")";
	}
}

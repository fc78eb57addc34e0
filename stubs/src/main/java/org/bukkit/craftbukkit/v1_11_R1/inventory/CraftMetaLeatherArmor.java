// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaLeatherArmor): the
// LeatherArmorMeta of the four leather armour pieces; the dye colour is serialized as an RGB int under "color".
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import java.util.Map;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {

	static final String COLOR_FIELD = "color";
	/** The colour of undyed leather. */
	public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);

	private Color color = DEFAULT_LEATHER_COLOR;

	public CraftMetaLeatherArmor() {
	}

	public CraftMetaLeatherArmor(Map<String, Object> map) {
		super(map);
		Object rgb = map.get(COLOR_FIELD);
		if (rgb instanceof Number) {
			this.color = Color.fromRGB(((Number) rgb).intValue());
		}
	}

	@Override
	public Color getColor() {
		return this.color;
	}

	@Override
	public void setColor(Color color) {
		this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
	}

	public boolean hasColor() {
		return !DEFAULT_LEATHER_COLOR.equals(this.color);
	}

	@Override
	String metaType() {
		return "LEATHER_ARMOR";
	}

	@Override
	void serializeInto(Map<String, Object> map) {
		// CraftBukkit writes the Color object itself under "color"; this writes its RGB int, and
		// the map constructor reads only a number back.
		if (hasColor()) {
			map.put(COLOR_FIELD, this.color.asRGB());
		}
	}

	@Override
	public CraftMetaLeatherArmor clone() {
		return (CraftMetaLeatherArmor) super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj) && this.color.equals(((CraftMetaLeatherArmor) obj).color);
	}

	@Override
	public int hashCode() {
		return 61 * super.hashCode() + this.color.hashCode();
	}
}

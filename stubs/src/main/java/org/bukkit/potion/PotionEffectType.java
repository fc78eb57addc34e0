// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffectType): only the members MPCore calls.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

/**
 * A kind of potion effect, with the effect id Minecraft uses.
 */
public final class PotionEffectType {

	private static final Map<String, PotionEffectType> byName = new HashMap<String, PotionEffectType>();

	public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");
	public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
	public static final PotionEffectType GLOWING = new PotionEffectType(24, "GLOWING");

	private final int id;
	private final String name;

	private PotionEffectType(int id, String name) {
		this.id = id;
		this.name = name;
		byName.put(name, this);
	}

	/**
	 * The type with this name (e.g. "SPEED"), or null. The stand-in server reads potion metas back with it.
	 */
	public static PotionEffectType getByName(String name) {
		return name == null ? null : byName.get(name.toUpperCase(java.util.Locale.ENGLISH));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "PotionEffectType[" + id + ", " + name + "]";
	}
}

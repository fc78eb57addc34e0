// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): only the members MPCore and the stand-in server use.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * An enchantment with a numeric id and a unique name. Enchantments are registered once, while
 * the registry accepts new ones: the server stops accepting them once it has started.
 */
public abstract class Enchantment {

	private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
	private static final Map<String, Enchantment> byName = new HashMap<String, Enchantment>();
	private static boolean acceptingNew = true;

	private final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public abstract String getName();

	public abstract int getMaxLevel();

	public abstract int getStartLevel();

	public abstract EnchantmentTarget getItemTarget();

	public abstract boolean isTreasure();

	public abstract boolean isCursed();

	public abstract boolean conflictsWith(Enchantment other);

	public abstract boolean canEnchantItem(ItemStack item);

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Enchantment && ((Enchantment) obj).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return "Enchantment[" + id + ", " + getName() + "]";
	}

	/**
	 * @throws IllegalArgumentException if the id or the name is already registered
	 * @throws IllegalStateException if registrations are no longer accepted
	 */
	public static void registerEnchantment(Enchantment enchantment) {
		if (byId.containsKey(enchantment.id) || byName.containsKey(enchantment.getName())) {
			throw new IllegalArgumentException("Cannot set already-set enchantment");
		} else if (!acceptingNew) {
			throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
		}
		byId.put(enchantment.id, enchantment);
		byName.put(enchantment.getName(), enchantment);
	}

	/**
	 * Called by the server once it has started.
	 */
	public static void stopAcceptingRegistrations() {
		acceptingNew = false;
	}

	public static Enchantment getById(int id) {
		return byId.get(id);
	}

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}
}

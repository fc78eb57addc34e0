// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): only the members MPCore calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of items: type, amount, durability (damage or data value) and an optional meta that
 * holds name, lore and enchantments. Metas come from Bukkit.getItemFactory(); getItemMeta
 * returns a copy and setItemMeta stores a copy. Serializes to the keys type, damage (if not 0),
 * amount (if not 1) and meta (if any).
 */
public class ItemStack implements Cloneable, ConfigurationSerializable {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * A copy of this stack's meta, or a new empty meta for the type when it has none (null when
	 * the type has no meta, e.g. AIR, or no item factory is installed).
	 */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		ItemFactory factory = Bukkit.getItemFactory();
		return factory == null ? null : factory.getItemMeta(type);
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Stores a copy of the meta; null removes it.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		this.meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/**
	 * Adds the enchantment after checking that it fits this item and the level is within
	 * its start and maximum level.
	 *
	 * @throws IllegalArgumentException if the level is out of range or the item cannot take it
	 */
	public void addEnchantment(Enchantment ench, int level) {
		if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
			throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are "
					+ ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
		}
		if (!ench.canEnchantItem(this)) {
			throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
		}
		addUnsafeEnchantment(ench, level);
	}

	public void addEnchantments(Map<Enchantment, Integer> enchantments) {
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			addEnchantment(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Adds the enchantment to the meta without any check.
	 */
	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta itemMeta = meta != null ? meta : getItemMeta();
		if (itemMeta == null) {
			throw new IllegalStateException("Cannot enchant " + type);
		}
		itemMeta.addEnchant(ench, level, true);
		meta = itemMeta;
	}

	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			addUnsafeEnchantment(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("type", type.name());
		if (durability != 0) {
			result.put("damage", durability);
		}
		if (amount != 1) {
			result.put("amount", amount);
		}
		if (meta != null) {
			result.put("meta", meta);
		}
		return result;
	}

	public static ItemStack deserialize(Map<String, Object> args) {
		Material type = Material.valueOf((String) args.get("type"));
		short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
		int amount = args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1;
		ItemStack result = new ItemStack(type, amount, damage);
		Object meta = args.get("meta");
		if (meta instanceof ItemMeta) {
			result.setItemMeta((ItemMeta) meta);
		}
		return result;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack itemStack = (ItemStack) super.clone();
			if (meta != null) {
				itemStack.meta = meta.clone();
			}
			return itemStack;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ItemStack)) {
			return false;
		}
		ItemStack other = (ItemStack) obj;
		return type == other.type && amount == other.amount && durability == other.durability
				&& (meta == null ? other.meta == null : meta.equals(other.meta));
	}

	@Override
	public int hashCode() {
		int hash = 1;
		hash = hash * 31 + (type == null ? 0 : type.hashCode());
		hash = hash * 31 + amount;
		hash = hash * 31 + (durability & 0xffff);
		hash = hash * 31 + (meta == null ? 0 : meta.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ":" + durability : "") + (meta != null ? ", " + meta : "") + "}";
	}
}

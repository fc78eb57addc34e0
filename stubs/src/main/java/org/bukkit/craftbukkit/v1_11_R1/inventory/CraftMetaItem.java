// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaItem): the ItemMeta of the
// stand-in server, holding display name, lore, enchantments and item flags; the base of the skull, leather
// armour and potion metas. Metas are ConfigurationSerializable: serialize() gives a map of plain values (in a
// fixed order, so equal metas give equal bytes through the Bukkit object streams) and each meta class has a
// constructor taking that map back. The classes are registered under their own names by CraftItemFactory.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

	static final String TYPE_FIELD = "meta-type";
	static final String NAME_FIELD = "display-name";
	static final String LORE_FIELD = "lore";
	static final String ENCHANTMENTS_FIELD = "enchants";
	static final String FLAGS_FIELD = "ItemFlags";

	private String displayName;
	private List<String> lore;
	private LinkedHashMap<Enchantment, Integer> enchantments;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public CraftMetaItem() {
	}

	/**
	 * Rebuilds a meta from the map serialize() made. Enchantments are looked up by name; unknown ones
	 * (not registered in this run) are left out.
	 */
	public CraftMetaItem(Map<String, Object> map) {
		Object name = map.get(NAME_FIELD);
		if (name != null) {
			this.displayName = name.toString();
		}
		Object lines = map.get(LORE_FIELD);
		if (lines instanceof List) {
			this.lore = new ArrayList<String>();
			for (Object line : (List<?>) lines) {
				this.lore.add(String.valueOf(line));
			}
		}
		Object enchants = map.get(ENCHANTMENTS_FIELD);
		if (enchants instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) enchants).entrySet()) {
				Enchantment enchantment = Enchantment.getByName(String.valueOf(entry.getKey()));
				if (enchantment != null && entry.getValue() instanceof Number) {
					addEnchant(enchantment, ((Number) entry.getValue()).intValue(), true);
				}
			}
		}
		Object flagNames = map.get(FLAGS_FIELD);
		if (flagNames instanceof List) {
			for (Object flag : (List<?>) flagNames) {
				try {
					this.flags.add(ItemFlag.valueOf(String.valueOf(flag)));
				} catch (IllegalArgumentException e) {
					// a flag this server does not know
				}
			}
		}
	}

	@Override
	public boolean hasDisplayName() {
		return this.displayName != null && !this.displayName.isEmpty();
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public void setDisplayName(String name) {
		this.displayName = name;
	}

	@Override
	public boolean hasLore() {
		return this.lore != null && !this.lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return this.lore == null ? null : new ArrayList<String>(this.lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean hasEnchants() {
		return this.enchantments != null && !this.enchantments.isEmpty();
	}

	public boolean hasEnchant(Enchantment ench) {
		return this.enchantments != null && this.enchantments.containsKey(ench);
	}

	/** The level of the enchantment, 0 if the meta does not have it. */
	public int getEnchantLevel(Enchantment ench) {
		Integer level = this.enchantments == null ? null : this.enchantments.get(ench);
		return level == null ? 0 : level;
	}

	/** A copy of the enchantments and their levels. */
	public Map<Enchantment, Integer> getEnchants() {
		return this.enchantments == null ? Collections.<Enchantment, Integer>emptyMap() : new LinkedHashMap<Enchantment, Integer>(this.enchantments);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (ench == null) {
			throw new IllegalArgumentException("Enchantment cannot be null");
		}
		if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
			return false;
		}
		if (this.enchantments == null) {
			this.enchantments = new LinkedHashMap<Enchantment, Integer>();
		}
		Integer old = this.enchantments.put(ench, level);
		return old == null || old != level;
	}

	public boolean removeEnchant(Enchantment ench) {
		return this.enchantments != null && this.enchantments.remove(ench) != null;
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			this.flags.add(flag);
		}
	}

	public void removeItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			this.flags.remove(flag);
		}
	}

	public Set<ItemFlag> getItemFlags() {
		return Collections.unmodifiableSet(EnumSet.copyOf(this.flags));
	}

	public boolean hasItemFlag(ItemFlag flag) {
		return this.flags.contains(flag);
	}

	/** The name of this kind of meta, written under "meta-type". */
	String metaType() {
		return "UNSPECIFIC";
	}

	@Override
	public Map<String, Object> serialize() {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put(TYPE_FIELD, metaType());
		if (hasDisplayName()) {
			map.put(NAME_FIELD, this.displayName);
		}
		if (hasLore()) {
			map.put(LORE_FIELD, new ArrayList<String>(this.lore));
		}
		if (hasEnchants()) {
			LinkedHashMap<String, Object> enchants = new LinkedHashMap<String, Object>();
			for (Map.Entry<Enchantment, Integer> entry : this.enchantments.entrySet()) {
				enchants.put(entry.getKey().getName(), entry.getValue());
			}
			map.put(ENCHANTMENTS_FIELD, enchants);
		}
		if (!this.flags.isEmpty()) {
			ArrayList<String> names = new ArrayList<String>();
			for (ItemFlag flag : this.flags) {
				names.add(flag.name());
			}
			map.put(FLAGS_FIELD, names);
		}
		serializeInto(map);
		return map;
	}

	/** Adds the fields of a subclass to the serialized map. */
	void serializeInto(Map<String, Object> map) {
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem clone = (CraftMetaItem) super.clone();
			if (this.lore != null) {
				clone.lore = new ArrayList<String>(this.lore);
			}
			if (this.enchantments != null) {
				clone.enchantments = new LinkedHashMap<Enchantment, Integer>(this.enchantments);
			}
			clone.flags = EnumSet.copyOf(this.flags);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		CraftMetaItem other = (CraftMetaItem) obj;
		return same(this.displayName, other.displayName) && getLoreOrEmpty().equals(other.getLoreOrEmpty())
				&& getEnchants().equals(other.getEnchants()) && this.flags.equals(other.flags);
	}

	@Override
	public int hashCode() {
		int hash = 3;
		hash = 61 * hash + (hasDisplayName() ? this.displayName.hashCode() : 0);
		hash = 61 * hash + getLoreOrEmpty().hashCode();
		hash = 61 * hash + getEnchants().hashCode();
		hash = 61 * hash + this.flags.hashCode();
		return hash;
	}

	private List<String> getLoreOrEmpty() {
		return this.lore == null ? Collections.<String>emptyList() : this.lore;
	}

	private boolean same(String a, String b) {
		boolean hasA = a != null && !a.isEmpty();
		boolean hasB = b != null && !b.isEmpty();
		return hasA == hasB && (!hasA || a.equals(b));
	}

	static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return metaType() + "_META:" + serialize();
	}
}

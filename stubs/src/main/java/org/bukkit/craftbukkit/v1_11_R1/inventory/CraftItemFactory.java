// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemFactory): makes the meta
// that fits a material (skull, leather armour, potion, or the plain CraftMetaItem; none for AIR) and registers
// the meta classes for ConfigurationSerialization, so items with a meta go through the Bukkit object streams.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemFactory implements ItemFactory {

	private static final CraftItemFactory instance = new CraftItemFactory();

	static {
		ConfigurationSerialization.registerClass(CraftMetaItem.class);
		ConfigurationSerialization.registerClass(CraftMetaSkull.class);
		ConfigurationSerialization.registerClass(CraftMetaLeatherArmor.class);
		ConfigurationSerialization.registerClass(CraftMetaPotion.class);
	}

	private CraftItemFactory() {
	}

	public static CraftItemFactory instance() {
		return instance;
	}

	@Override
	public ItemMeta getItemMeta(Material material) {
		if (material == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		switch (material) {
		case AIR:
			return null;
		case SKULL_ITEM:
			return new CraftMetaSkull();
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new CraftMetaLeatherArmor();
		case POTION:
		case SPLASH_POTION:
		case LINGERING_POTION:
			return new CraftMetaPotion();
		default:
			return new CraftMetaItem();
		}
	}

	/** Whether the meta is of the kind the material takes (a plain meta fits any item). */
	public boolean isApplicable(ItemMeta meta, Material material) {
		ItemMeta fresh = material == null ? null : getItemMeta(material);
		return meta != null && fresh != null && (meta.getClass() == fresh.getClass() || meta.getClass() == CraftMetaItem.class);
	}
}

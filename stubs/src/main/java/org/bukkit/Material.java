// Stand-in for the Bukkit API (org.bukkit.Material): only the constants and members MPCore uses.
package org.bukkit;

/**
 * Block and item types. Each constant knows whether it is a solid block.
 */
public enum Material {
	AIR(false),
	ARROW(false),
	BARRIER(true),
	BLAZE_ROD(false),
	BONE(false),
	BOOK(false),
	BOW(false),
	BREWING_STAND(true),
	CARPET(false),
	CAULDRON(true),
	CHEST(true),
	COMPASS(false),
	DOUBLE_PLANT(false),
	EMERALD(false),
	ENCHANTMENT_TABLE(true),
	EXP_BOTTLE(false),
	GOLD_BLOCK(true),
	GOLD_INGOT(false),
	GOLD_PLATE(true),
	GRASS(true),
	IRON_AXE(false),
	IRON_CHESTPLATE(false),
	IRON_LEGGINGS(false),
	IRON_PLATE(true),
	IRON_SPADE(false),
	JUKEBOX(true),
	LEATHER_BOOTS(false),
	LEATHER_CHESTPLATE(false),
	LEATHER_HELMET(false),
	LEATHER_LEGGINGS(false),
	LINGERING_POTION(false),
	NETHER_STAR(false),
	PAPER(false),
	PISTON_BASE(true),
	PORTAL(false),
	POTION(false),
	QUARTZ_BLOCK(true),
	RED_MUSHROOM(false),
	SADDLE(false),
	SKULL_ITEM(false),
	SNOW(false),
	SPLASH_POTION(false),
	STAINED_CLAY(true),
	STAINED_GLASS_PANE(true),
	STICK(false),
	STONE(true),
	STONE_PICKAXE(false),
	STONE_PLATE(true),
	TNT(true),
	WHEAT(false),
	WOOD_PLATE(true),
	WOOL(true);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	/**
	 * True for blocks that entities cannot pass through.
	 */
	public boolean isSolid() {
		return solid;
	}
}

// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): the entity kinds MPCore names, plus
// those of the other entities the code creates (players, armor stands, snowballs, splash potions).
package org.bukkit.entity;

public enum EntityType {

	ARMOR_STAND(ArmorStand.class),
	BAT(Bat.class),
	BLAZE(Blaze.class),
	CAVE_SPIDER(CaveSpider.class),
	CHICKEN(Chicken.class),
	COW(Cow.class),
	CREEPER(Creeper.class),
	DROPPED_ITEM(Item.class),
	ENDERMAN(Enderman.class),
	HORSE(Horse.class),
	HUSK(Husk.class),
	IRON_GOLEM(IronGolem.class),
	LLAMA(Llama.class),
	MAGMA_CUBE(MagmaCube.class),
	MULE(Mule.class),
	MUSHROOM_COW(MushroomCow.class),
	OCELOT(Ocelot.class),
	PIG(Pig.class),
	PIG_ZOMBIE(PigZombie.class),
	PLAYER(Player.class),
	POLAR_BEAR(PolarBear.class),
	RABBIT(Rabbit.class),
	SHEEP(Sheep.class),
	SKELETON_HORSE(SkeletonHorse.class),
	SLIME(Slime.class),
	SNOWBALL(Snowball.class),
	SNOWMAN(Snowman.class),
	SPIDER(Spider.class),
	SPLASH_POTION(ThrownPotion.class),
	SQUID(Squid.class),
	VILLAGER(Villager.class),
	WITCH(Witch.class),
	WITHER(Wither.class),
	WITHER_SKELETON(WitherSkeleton.class),
	WOLF(Wolf.class),
	ZOMBIE(Zombie.class),
	ZOMBIE_HORSE(ZombieHorse.class),
	ZOMBIE_VILLAGER(ZombieVillager.class);

	private final Class<? extends Entity> clazz;

	EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	/**
	 * The Bukkit interface of this kind, so a server can pick the implementation to spawn.
	 */
	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}
}

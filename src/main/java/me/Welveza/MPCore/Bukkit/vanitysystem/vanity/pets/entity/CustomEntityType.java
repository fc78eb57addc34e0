/*
 * Maps each supported pet kind to five fixed values: a name string, an integer id, the Bukkit
 * EntityType, a server entity class and a custom entity class, with both classes bounded by
 * EntityInsentient. Each constant passes these values to the constructor, which stores them in
 * fields that nothing else writes, so every value stays as declared. Callers pick a constant and
 * read its pairing through the five getters. The enum has no lookup from a value back to its
 * constant, so any such search has to scan values().
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityBat;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityBlaze;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityCaveSpider;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityChicken;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityCow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityCreeper;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityEnderman;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityHusk;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityIronGolem;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityLlama;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityMagmaCube;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityMushroomCow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityOcelot;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityPig;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityPigZombie;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityPolarBear;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityRabbit;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySheep;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySlime;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySnowman;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySpider;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntitySquid;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityVillager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWitch;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWither;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWitherSkeleton;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityWolf;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityZombie;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.customentity.CustomEntityZombieVillager;

import net.minecraft.server.v1_11_R1.EntityBat;
import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.EntityCaveSpider;
import net.minecraft.server.v1_11_R1.EntityChicken;
import net.minecraft.server.v1_11_R1.EntityCow;
import net.minecraft.server.v1_11_R1.EntityCreeper;
import net.minecraft.server.v1_11_R1.EntityEnderman;
import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityIronGolem;
import net.minecraft.server.v1_11_R1.EntityLlama;
import net.minecraft.server.v1_11_R1.EntityMagmaCube;
import net.minecraft.server.v1_11_R1.EntityMushroomCow;
import net.minecraft.server.v1_11_R1.EntityOcelot;
import net.minecraft.server.v1_11_R1.EntityPig;
import net.minecraft.server.v1_11_R1.EntityPigZombie;
import net.minecraft.server.v1_11_R1.EntityPolarBear;
import net.minecraft.server.v1_11_R1.EntityRabbit;
import net.minecraft.server.v1_11_R1.EntitySheep;
import net.minecraft.server.v1_11_R1.EntitySkeletonWither;
import net.minecraft.server.v1_11_R1.EntitySlime;
import net.minecraft.server.v1_11_R1.EntitySnowman;
import net.minecraft.server.v1_11_R1.EntitySpider;
import net.minecraft.server.v1_11_R1.EntitySquid;
import net.minecraft.server.v1_11_R1.EntityVillager;
import net.minecraft.server.v1_11_R1.EntityWitch;
import net.minecraft.server.v1_11_R1.EntityWither;
import net.minecraft.server.v1_11_R1.EntityWolf;
import net.minecraft.server.v1_11_R1.EntityZombie;
import net.minecraft.server.v1_11_R1.EntityZombieHusk;
import net.minecraft.server.v1_11_R1.EntityZombieVillager;

import org.bukkit.entity.EntityType;

public enum CustomEntityType {

	 /**
	  * Arguments run in the order name, id, Bukkit type, server class, custom class. Every
	  * constant here carries a different id, from 5 for WITHER_SKELETON up to 120 for VILLAGER, so
	  * a given id matches at most one constant.
	  */
	 COW("Cow", 92, EntityType.COW, EntityCow.class, CustomEntityCow.class), SQUID("Squid", 94, EntityType.SQUID, EntitySquid.class, CustomEntitySquid.class),
	 SLIME("Slime", 55, EntityType.SLIME, EntitySlime.class, CustomEntitySlime.class), BLAZE("Blaze", 61, EntityType.BLAZE, EntityBlaze.class, CustomEntityBlaze.class),
	 WITHER("Wither", 64, EntityType.WITHER, EntityWither.class, CustomEntityWither.class), ENDERMAN("Enderman", 58, EntityType.ENDERMAN, EntityEnderman.class, CustomEntityEnderman.class),
	 CAVE_SPIDER("CaveSpider", 59, EntityType.CAVE_SPIDER, EntityCaveSpider.class, CustomEntityCaveSpider.class), CHICKEN("Chicken", 93, EntityType.CHICKEN, EntityChicken.class, CustomEntityChicken.class),
	 SHEEP("Sheep", 91, EntityType.SHEEP, EntitySheep.class, CustomEntitySheep.class), SPIDER("Spider", 52, EntityType.SPIDER, EntitySpider.class, CustomEntitySpider.class),
	 ZOMBIE("Zombie", 54, EntityType.ZOMBIE, EntityZombie.class, CustomEntityZombie.class), WOLF("Wolf", 95, EntityType.WOLF, EntityWolf.class, CustomEntityWolf.class),
	 /**
	  * The name string is stored exactly as written and need not match the constant: OCELOT
	  * carries "Ozelot", MAGMA_CUBE carries "LavaSlime" and IRON_GOLEM carries "VillagerGolem".
	  * Code that needs this string must call getName rather than derive it from name().
	  */
	 PIG("Pig", 90, EntityType.PIG, EntityPig.class, CustomEntityPig.class), OCELOT("Ozelot", 98, EntityType.OCELOT, EntityOcelot.class, CustomEntityOcelot.class),
	 LLAMA("Llama", 103, EntityType.LLAMA, EntityLlama.class, CustomEntityLlama.class),	 MAGMA_CUBE("LavaSlime", 62, EntityType.MAGMA_CUBE, EntityMagmaCube.class, CustomEntityMagmaCube.class),
	 RABBIT("Rabbit", 101, EntityType.RABBIT, EntityRabbit.class, CustomEntityRabbit.class), BAT("Bat", 65, EntityType.BAT, EntityBat.class, CustomEntityBat.class),
	 /**
	  * The server class is not always named after the constant: HUSK pairs with EntityZombieHusk,
	  * and WITHER_SKELETON pairs with EntitySkeletonWither.
	  */
	 HUSK("Husk", 23, EntityType.HUSK, EntityZombieHusk.class, CustomEntityHusk.class), 
	 ZOMBIE_VILLAGER("ZombieVillager", 27, EntityType.ZOMBIE_VILLAGER, EntityZombieVillager.class, CustomEntityZombieVillager.class),
	 VILLAGER("Villager", 120, EntityType.VILLAGER, EntityVillager.class, CustomEntityVillager.class), WITHER_SKELETON("WitherSkeleton", 5, EntityType.WITHER_SKELETON, EntitySkeletonWither.class, CustomEntityWitherSkeleton.class),
	 
	 /**
	  * MUSHROOM_COW is the only constant whose name contains a space, "Mushroom Cow", so any code
	  * that compares or builds these strings must keep the space.
	  */
	 WITCH("Witch", 66, EntityType.WITCH, EntityWitch.class, CustomEntityWitch.class), MUSHROOM_COW("Mushroom Cow", 96, EntityType.MUSHROOM_COW, EntityMushroomCow.class, CustomEntityMushroomCow.class),
	 PIG_ZOMBIE("PigZombie", 57, EntityType.PIG_ZOMBIE, EntityPigZombie.class, CustomEntityPigZombie.class),
	 CREEPER("Creeper", 50, EntityType.CREEPER, EntityCreeper.class, CustomEntityCreeper.class), IRON_GOLEM("VillagerGolem", 99, EntityType.IRON_GOLEM, EntityIronGolem.class, CustomEntityIronGolem.class), 
	 SNOWMAN("SnowMan", 97, EntityType.SNOWMAN, EntitySnowman.class, CustomEntitySnowman.class), POLAR_BEAR("PolarBear", 102, EntityType.POLAR_BEAR, EntityPolarBear.class, CustomEntityPolarBear.class);

	/**
	 * These five fields are set only by the constructor and have no setters, so each one keeps the
	 * value its constant declared.
	 */
	private String name;
	private int id;
	private EntityType entityType;
	/**
	 * nmsClass comes from the net.minecraft.server package and customClass from the customentity
	 * package. Because both are bounded by EntityInsentient, callers can treat either one as that
	 * type without a cast.
	 */
	private Class<? extends EntityInsentient> nmsClass;
	private Class<? extends EntityInsentient> customClass;

	/**
	 * Enum constructors are implicitly private. This one copies its arguments without any checks,
	 * so a null passed in would come back unchanged from the matching getter.
	 */
	private CustomEntityType(String name, int id, EntityType entityType, Class<? extends EntityInsentient> nmsClass, Class<? extends EntityInsentient> customClass) {
		this.name = name;
		this.id = id;
		this.entityType = entityType;
		this.nmsClass = nmsClass;
		this.customClass = customClass;
	}

	/**
	 * Returns the stored name string, which can differ in spelling and spacing from the constant
	 * name.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Returns the id written in the declaration, which is not the ordinal. For example, COW is the
	 * first constant, so its ordinal is 0, but its id is 92.
	 */
	public final int getID() {
		return id;
	}

	/**
	 * Returns the Bukkit type for this kind, for example EntityType.HUSK for HUSK.
	 */
	public final EntityType getEntityType() {
		return entityType;
	}

	/**
	 * Returns the server class, which may be named differently from the constant, for example
	 * EntitySkeletonWither for WITHER_SKELETON.
	 */
	public final Class<? extends EntityInsentient> getNMSClass() {
		return nmsClass;
	}

	/**
	 * Returns the class from the customentity package, for example CustomEntityWolf for WOLF.
	 */
	public final Class<? extends EntityInsentient> getCustomClass() {
		return customClass;
	}
}

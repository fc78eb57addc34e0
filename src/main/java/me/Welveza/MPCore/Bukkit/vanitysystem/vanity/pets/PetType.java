/*
 * Catalogue of the pets that can be owned, where each constant fixes a pet's blend rarity, a flag
 * for whether a blend unlock is needed, its price in coins, the lowest rank allowed to use it, a
 * CustomPet holding its spawn data, and a head texture URL. All values are set once per constant
 * when the enum initialises. The getters hand them back unchanged, so nothing here computes,
 * checks or caches anything. Callers decide what a price, rank or flag means. Adding a pet means
 * adding one constant with arguments in the constructor's positional order.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets;

import me.Welveza.MPCore.Bukkit.vanitysystem.blends.BlendRarity;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.entity.CustomEntityType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.BatPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.BlazePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.BodyGuardPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.CaveSpiderPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.ChickenPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.CowPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.DangerousCreeperPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.HorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.HuskPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorChickenPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorCowPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorHorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorLlamaPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorMagmaCubePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorMooshroomCowPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorOcelotPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorPigPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorPolarBearPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorRabbitPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorSheepPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorSkeletonHorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorSlimePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorVillagerPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorWolfPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorZombieHorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorZombiePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorZombiePigmanPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.JuniorZombieVillagerPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.LlamaPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.MagmaCubePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.MooshroomCowPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.MulePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.OcelotPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.PartySheepPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.PigPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.PolarBearPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.RabbitPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SkeletonHorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SlenderManPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SlimePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SnowmanPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SpiderPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.SquidPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.VillagerPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.WitchPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.WitherPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.WitherSkeletonPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.WolfPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.ZombieHorsePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.ZombiePet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.ZombiePigmanPet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet.ZombieVillagerPet;
import me.Welveza.MPCore.Global.api.PermAPI;

import org.bukkit.entity.EntityType;

/**
 * Each constant is a single shared instance built once at class initialisation, and its
 * constructor runs once per constant in declaration order. All 53 CustomPet objects below are
 * therefore created together and live as long as the enum does.
 */
public enum PetType
{
	/**
	 * Arguments follow the constructor: rarity, blend-unlock flag, coins, minimum rank, CustomPet,
	 * head URL. For SLIME that gives RARE, true, 4500 coins, Wizard and a CustomPet of
	 * SlimePet.class with EntityType.SLIME, CustomEntityType.SLIME, false and "&2Slime". values()
	 * and ordinal() follow declaration order, so SLIME is ordinal 0 and inserting or moving a
	 * constant shifts the ordinal of every constant after it.
	 */
	SLIME(BlendRarity.RARE, true, 4500, PermAPI.Rank.Wizard, new CustomPet(SlimePet.class, EntityType.SLIME, CustomEntityType.SLIME, false, "&2Slime"), "http://textures.minecraft.net/texture/895aeec6b842ada8669f846d65bc49762597824ab944f22f45bf3bbb941abe6c"),
	/**
	 * A JUNIOR_ constant reuses its adult's EntityType, CustomEntityType and head URL, and passes
	 * true as the fourth CustomPet argument. Here the price is 500 above SLIME (4500 to 5000),
	 * while the rarity is chosen separately (RARE for SLIME, EPIC here).
	 */
	JUNIOR_SLIME(BlendRarity.EPIC, true, 5000, PermAPI.Rank.Wizard, new CustomPet(JuniorSlimePet.class, EntityType.SLIME, CustomEntityType.SLIME, true, "&2Junior Slime"), "http://textures.minecraft.net/texture/895aeec6b842ada8669f846d65bc49762597824ab944f22f45bf3bbb941abe6c"),
	BLAZE(BlendRarity.RARE, true, 7000, PermAPI.Rank.Default, new CustomPet(BlazePet.class, EntityType.BLAZE, CustomEntityType.BLAZE, false, "&6Blaze"), "http://textures.minecraft.net/texture/35658689d2d61a7a75b4f5c4192e899ecac16a08ff416d995f5c10c77aa"),
	/**
	 * SLENDER_MAN is the only constant without the JUNIOR_ prefix that passes true as the fourth
	 * CustomPet argument. Its entity types are ENDERMAN.
	 */
	SLENDER_MAN(BlendRarity.EPIC, true, 6000, PermAPI.Rank.Default, new CustomPet(SlenderManPet.class, EntityType.ENDERMAN, CustomEntityType.ENDERMAN, true, "&8Slender Man"), "http://textures.minecraft.net/texture/253f0638c9381626ad1665fcdca571a8932a20ce436e8e3570fbba183fc8e4"),
	CAVE_SPIDER(BlendRarity.UNCOMMON, true, 4000, PermAPI.Rank.Default, new CustomPet(CaveSpiderPet.class, EntityType.CAVE_SPIDER, CustomEntityType.CAVE_SPIDER, false, "&7Cave Spider"), "http://textures.minecraft.net/texture/f2c56f72fd739eb64333c6e163a85c164311e9ce8b64881212fffce913be"),
	/**
	 * CHICKEN is the first constant whose blend-unlock flag is false. The 15 with false are the
	 * chicken, cow, pig, ocelot, rabbit and zombie pairs, the two sheep and SPIDER; the other 38
	 * pass true.
	 */
	CHICKEN(BlendRarity.COMMON, false, 4000, PermAPI.Rank.Default, new CustomPet(ChickenPet.class, EntityType.CHICKEN, CustomEntityType.CHICKEN, false, "&4Chicken"), "http://textures.minecraft.net/texture/1638469a599ceef7207537603248a9ab11ff591fd378bea4735b346a7fae893"),
	JUNIOR_CHICKEN(BlendRarity.COMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(JuniorChickenPet.class, EntityType.CHICKEN, CustomEntityType.CHICKEN, true, "&4Junior Chicken"), "http://textures.minecraft.net/texture/1638469a599ceef7207537603248a9ab11ff591fd378bea4735b346a7fae893"),
	COW(BlendRarity.COMMON, false, 4000, PermAPI.Rank.Default, new CustomPet(CowPet.class, EntityType.COW, CustomEntityType.COW, false, "&8Cow"), "http://textures.minecraft.net/texture/5d6c6eda942f7f5f71c3161c7306f4aed307d82895f9d2b07ab4525718edc5"),
	JUNIOR_COW(BlendRarity.COMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(JuniorCowPet.class, EntityType.COW, CustomEntityType.COW, true, "&8Junior Cow"), "http://textures.minecraft.net/texture/5d6c6eda942f7f5f71c3161c7306f4aed307d82895f9d2b07ab4525718edc5"),
	/**
	 * PARTY_SHEEP and JUNIOR_SHEEP share the SHEEP entity types and one head URL although their
	 * names differ, and their rarities differ: EPIC here, COMMON for the junior.
	 */
	PARTY_SHEEP(BlendRarity.EPIC, false, 4000, PermAPI.Rank.Default, new CustomPet(PartySheepPet.class, EntityType.SHEEP, CustomEntityType.SHEEP, false, "&eParty Sheep"), "http://textures.minecraft.net/texture/cacbd6ce4b8ca42011cbc8ec705d13f9ce738c887a3fd493a8dcc770d4356aa5"),
	JUNIOR_SHEEP(BlendRarity.COMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(JuniorSheepPet.class, EntityType.SHEEP, CustomEntityType.SHEEP, true, "&eJunior Sheep"), "http://textures.minecraft.net/texture/cacbd6ce4b8ca42011cbc8ec705d13f9ce738c887a3fd493a8dcc770d4356aa5"),
	SPIDER(BlendRarity.COMMON, false, 4000, PermAPI.Rank.Default, new CustomPet(SpiderPet.class, EntityType.SPIDER, CustomEntityType.SPIDER, false, "&7Spider"), "http://textures.minecraft.net/texture/cd541541daaff50896cd258bdbdd4cf80c3ba816735726078bfe393927e57f1"),
	ZOMBIE(BlendRarity.UNCOMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(ZombiePet.class, EntityType.ZOMBIE, CustomEntityType.ZOMBIE, false, "&2Zombie"), "http://textures.minecraft.net/texture/76764bfebb3f132b58ae6f28e893cc2e996856b8448301325175ac6d1ef9"),
	JUNIOR_ZOMBIE(BlendRarity.UNCOMMON, false, 5000, PermAPI.Rank.Default, new CustomPet(JuniorZombiePet.class, EntityType.ZOMBIE, CustomEntityType.ZOMBIE, true, "&2Junior Zombie"), "http://textures.minecraft.net/texture/76764bfebb3f132b58ae6f28e893cc2e996856b8448301325175ac6d1ef9"),
	WOLF(BlendRarity.UNCOMMON, true, 5000, PermAPI.Rank.Default, new CustomPet(WolfPet.class, EntityType.WOLF, CustomEntityType.WOLF, false, "&eWolf"), "http://textures.minecraft.net/texture/2768cbd521cb185b27672ce430fc4850d7595c6e8778e07271c9579ed1f5afb5"),
	JUNIOR_WOLF(BlendRarity.UNCOMMON, true, 5500, PermAPI.Rank.Default, new CustomPet(JuniorWolfPet.class, EntityType.WOLF, CustomEntityType.WOLF, true, "&eJunior Wolf"), "http://textures.minecraft.net/texture/2768cbd521cb185b27672ce430fc4850d7595c6e8778e07271c9579ed1f5afb5"),
	PIG(BlendRarity.COMMON, false, 4000, PermAPI.Rank.Default, new CustomPet(PigPet.class, EntityType.PIG, CustomEntityType.PIG, false, "&dPig"), "http://textures.minecraft.net/texture/621668ef7cb79dd9c22ce3d1f3f4cb6e2559893b6df4a469514e667c16aa4"),
	JUNIOR_PIG(BlendRarity.COMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(JuniorPigPet.class, EntityType.PIG, CustomEntityType.PIG, true, "&dJunior Pig"), "http://textures.minecraft.net/texture/621668ef7cb79dd9c22ce3d1f3f4cb6e2559893b6df4a469514e667c16aa4"),
	/**
	 * Eight constants pass null as the CustomEntityType argument: MULE, JUNIOR_MULE, HORSE,
	 * JUNIOR_HORSE, ZOMBIE_HORSE, JUNIOR_ZOMBIE_HORSE, SKELETON_HORSE and JUNIOR_SKELETON_HORSE.
	 * Anything reading that value from their CustomPet receives null.
	 */
	MULE(BlendRarity.UNCOMMON, true, 7000, PermAPI.Rank.Enchanter, new CustomPet(MulePet.class, EntityType.MULE, null, false, "&eMule"), "http://textures.minecraft.net/texture/fb9f406785f9f2f9c47eafac7c394d0ecdf2e26e36915f991fc1b2e96dd77"),
	/**
	 * JUNIOR_MULE passes MulePet.class, the same class as MULE. The two constants differ only in
	 * the fourth CustomPet argument, the display name and the price (7000 and 7500).
	 */
	JUNIOR_MULE(BlendRarity.UNCOMMON, true, 7500, PermAPI.Rank.Enchanter, new CustomPet(MulePet.class, EntityType.MULE, null, true, "&eJunior Mule"), "http://textures.minecraft.net/texture/fb9f406785f9f2f9c47eafac7c394d0ecdf2e26e36915f991fc1b2e96dd77"),
	OCELOT(BlendRarity.UNCOMMON, false, 4500, PermAPI.Rank.Default, new CustomPet(OcelotPet.class, EntityType.OCELOT, CustomEntityType.OCELOT, false, "&eOcelot"), "http://textures.minecraft.net/texture/172f18289211f18da4da133932925f635a7f56b6556d11fa838acc778488f8"),
	JUNIOR_OCELOT(BlendRarity.UNCOMMON, false, 5000, PermAPI.Rank.Default, new CustomPet(JuniorOcelotPet.class, EntityType.OCELOT, CustomEntityType.OCELOT, true, "&eJunior Ocelot"), "http://textures.minecraft.net/texture/172f18289211f18da4da133932925f635a7f56b6556d11fa838acc778488f8"),
	LLAMA(BlendRarity.UNCOMMON, true, 6500, PermAPI.Rank.Wizard, new CustomPet(LlamaPet.class, EntityType.LLAMA, CustomEntityType.LLAMA, false, "&fLlama"), "http://textures.minecraft.net/texture/2f9146c4f32fb8899879765dc5cac0b736d9185efcc21df21c9b3a86ad07b"),
	JUNIOR_LLAMA(BlendRarity.UNCOMMON, true, 7000, PermAPI.Rank.Wizard, new CustomPet(JuniorLlamaPet.class, EntityType.LLAMA, CustomEntityType.LLAMA, true, "&fJunior Llama"), "http://textures.minecraft.net/texture/2f9146c4f32fb8899879765dc5cac0b736d9185efcc21df21c9b3a86ad07b"),
	MAGMA_CUBE(BlendRarity.EPIC, true, 8000, PermAPI.Rank.Default, new CustomPet(MagmaCubePet.class, EntityType.MAGMA_CUBE, CustomEntityType.MAGMA_CUBE, false, "&6Magma Cube"), "http://textures.minecraft.net/texture/8256c3f4a2d68fa696ff6f286f5a92d63faa12998dbd23d7319b448fffcce5a"),
	JUNIOR_MAGMA_CUBE(BlendRarity.RARE, true, 8500, PermAPI.Rank.Default, new CustomPet(JuniorMagmaCubePet.class, EntityType.MAGMA_CUBE, CustomEntityType.MAGMA_CUBE, true, "&6Junior Magma Cube"), "http://textures.minecraft.net/texture/8256c3f4a2d68fa696ff6f286f5a92d63faa12998dbd23d7319b448fffcce5a"),
	RABBIT(BlendRarity.RARE, false, 6000, PermAPI.Rank.Default, new CustomPet(RabbitPet.class, EntityType.RABBIT, CustomEntityType.RABBIT, false, "&eRabbit"), "http://textures.minecraft.net/texture/cec242e667aee44492413ef461b810cac356b74d8718e5cec1f892a6b43e5e1"),
	JUNIOR_RABBIT(BlendRarity.RARE, false, 6500, PermAPI.Rank.Default, new CustomPet(JuniorRabbitPet.class, EntityType.RABBIT, CustomEntityType.RABBIT, true, "&eJunior Rabbit"), "http://textures.minecraft.net/texture/cec242e667aee44492413ef461b810cac356b74d8718e5cec1f892a6b43e5e1"),
	BAT(BlendRarity.RARE, true, 5000, PermAPI.Rank.Default, new CustomPet(BatPet.class, EntityType.BAT, CustomEntityType.BAT, false, "&8Bat"), "http://textures.minecraft.net/texture/5331623ad4f76a7f54ecfbddcbb24ff51bf3f8c58c232fe79f265264c3db2"),
	HUSK(BlendRarity.RARE, true, 7000, PermAPI.Rank.Default, new CustomPet(HuskPet.class, EntityType.HUSK, CustomEntityType.HUSK, false, "&eHusk"), "http://textures.minecraft.net/texture/d674c63c8db5f4ca628d69a3b1f8a36e29d8fd775e1a6bdb6cabb4be4db121"),
	/**
	 * HORSE is EPIC while JUNIOR_HORSE is RARE, so a junior's rarity does not follow from its
	 * adult's.
	 */
	HORSE(BlendRarity.EPIC, true, 7500, PermAPI.Rank.Default, new CustomPet(HorsePet.class, EntityType.HORSE, null, false, "&eHorse"), "http://textures.minecraft.net/texture/38188f873b93521834ac91abe5759311c19a381ecffe7d05c2e3ed270d774f"),
	JUNIOR_HORSE(BlendRarity.RARE, true, 8000, PermAPI.Rank.Default, new CustomPet(JuniorHorsePet.class, EntityType.HORSE, null, true, "&eJunior Horse"), "http://textures.minecraft.net/texture/38188f873b93521834ac91abe5759311c19a381ecffe7d05c2e3ed270d774f"),
	ZOMBIE_VILLAGER(BlendRarity.RARE, true, 7000, PermAPI.Rank.Default, new CustomPet(ZombieVillagerPet.class, EntityType.ZOMBIE_VILLAGER, CustomEntityType.ZOMBIE_VILLAGER, false, "&2Zombie Villager"), "http://textures.minecraft.net/texture/86d538d8657db58b8b1a5be23931112aa78b55f1fa5cb740838b5e2cc0868ea4"),
	JUNIOR_ZOMBIE_VILLAGER(BlendRarity.RARE, true, 7500, PermAPI.Rank.Default, new CustomPet(JuniorZombieVillagerPet.class, EntityType.ZOMBIE_VILLAGER, CustomEntityType.ZOMBIE_VILLAGER, true, "&2Junior Zombie Villager"), "http://textures.minecraft.net/texture/86d538d8657db58b8b1a5be23931112aa78b55f1fa5cb740838b5e2cc0868ea4"),
	VILLAGER(BlendRarity.RARE, true, 7000, PermAPI.Rank.Default, new CustomPet(VillagerPet.class, EntityType.VILLAGER, CustomEntityType.VILLAGER, false, "&2Villager"), "http://textures.minecraft.net/texture/f8546c7e0be8bf7db478dd2fa754a9dbfda4bf8d9a4929fdf74aa23c2027e8"),
	JUNIOR_VILLAGER(BlendRarity.RARE, true, 7500, PermAPI.Rank.Default, new CustomPet(JuniorVillagerPet.class, EntityType.VILLAGER, CustomEntityType.VILLAGER, true, "&2Junior Villager"), "http://textures.minecraft.net/texture/f8546c7e0be8bf7db478dd2fa754a9dbfda4bf8d9a4929fdf74aa23c2027e8"),
	/**
	 * SQUID's 30000 coins is the highest price in the enum, and 4000 is the lowest, used by
	 * CHICKEN, COW, PARTY_SHEEP, SPIDER, PIG and CAVE_SPIDER.
	 */
	SQUID(BlendRarity.LEGENDARY, true, 30000, PermAPI.Rank.Default, new CustomPet(SquidPet.class, EntityType.SQUID, CustomEntityType.SQUID, false, "&eSquid"), "http://textures.minecraft.net/texture/01433be242366af126da434b8735df1eb5b3cb2cede39145974e9c483607bac"),
	WITHER_SKELETON(BlendRarity.LEGENDARY, true, 8000, PermAPI.Rank.Default, new CustomPet(WitherSkeletonPet.class, EntityType.WITHER_SKELETON, CustomEntityType.WITHER_SKELETON, false, "&8Wither Skeleton"), "http://textures.minecraft.net/texture/70c1b9c5f2ab5d21939fb279144853fc29a186d5a978e7dc64f12aa4c42dfa"),
	WITCH(BlendRarity.MYTHICAL, true, 7500, PermAPI.Rank.Default, new CustomPet(WitchPet.class, EntityType.WITCH, CustomEntityType.WITCH, false, "&5Witch"), "http://textures.minecraft.net/texture/4e36c1745b11c6b53ae57a3208671a4595d998d2a9ef8a23387e2ee3debc"),
	MOOSHROOM_COW(BlendRarity.MYTHICAL, true, 8500, PermAPI.Rank.Default, new CustomPet(MooshroomCowPet.class, EntityType.MUSHROOM_COW, CustomEntityType.MUSHROOM_COW, false, "&cMooshroom Cow"), "http://textures.minecraft.net/texture/441e8a5dd1182fe0e1f5e41d2a8ff19d7ac4f874f5792d8665e4f94405cc17"),
	JUNIOR_MOOSHROOM_COW(BlendRarity.MYTHICAL, true, 9000, PermAPI.Rank.Default, new CustomPet(JuniorMooshroomCowPet.class, EntityType.MUSHROOM_COW, CustomEntityType.MUSHROOM_COW, true, "&cJunior Mooshroom Cow"), "http://textures.minecraft.net/texture/441e8a5dd1182fe0e1f5e41d2a8ff19d7ac4f874f5792d8665e4f94405cc17"),
	ZOMBIE_PIGMAN(BlendRarity.EPIC, true, 9000, PermAPI.Rank.Default, new CustomPet(ZombiePigmanPet.class, EntityType.PIG_ZOMBIE, CustomEntityType.PIG_ZOMBIE, false, "&cZombie Pigman"), "http://textures.minecraft.net/texture/c37a488aefc7cb9b1b6a13bd193fdb5288460efa12cea8555e86d42b6fd305d"),
	JUNIOR_ZOMBIE_PIGMAN(BlendRarity.EPIC, true, 9500, PermAPI.Rank.Default, new CustomPet(JuniorZombiePigmanPet.class, EntityType.PIG_ZOMBIE, CustomEntityType.PIG_ZOMBIE, true, "&cJunior Zombie Pigman"), "http://textures.minecraft.net/texture/c37a488aefc7cb9b1b6a13bd193fdb5288460efa12cea8555e86d42b6fd305d"),
	/**
	 * Ranks other than Default appear only on the slime and llama pairs and SNOWMAN (Wizard), the
	 * mule pair (Enchanter), and the zombie horse and polar bear pairs (Warlock).
	 */
	ZOMBIE_HORSE(BlendRarity.MYTHICAL, true, 10000, PermAPI.Rank.Warlock, new CustomPet(ZombieHorsePet.class, EntityType.ZOMBIE_HORSE, null, false, "&2Zombie Horse"), "http://textures.minecraft.net/texture/5b54f2bc2b6f59abb8c3f9d6c3a3154e3fefe238f2bad593db2de7fa3a4"),
	JUNIOR_ZOMBIE_HORSE(BlendRarity.MYTHICAL, true, 10500, PermAPI.Rank.Warlock, new CustomPet(JuniorZombieHorsePet.class, EntityType.ZOMBIE_HORSE, null, true, "&2Junior Zombie Horse"), "http://textures.minecraft.net/texture/5b54f2bc2b6f59abb8c3f9d6c3a3154e3fefe238f2bad593db2de7fa3a4"),
	SKELETON_HORSE(BlendRarity.LEGENDARY, true, 12000, PermAPI.Rank.Default, new CustomPet(SkeletonHorsePet.class, EntityType.SKELETON_HORSE, null, false, "&fSkeleton Horse"), "http://textures.minecraft.net/texture/e4c8df10fb60b65f4bc94dea4ffda1a23cc4d997b967683d3da9f157cf77"),
	JUNIOR_SKELETON_HORSE(BlendRarity.MYTHICAL, true, 12500, PermAPI.Rank.Default, new CustomPet(JuniorSkeletonHorsePet.class, EntityType.SKELETON_HORSE, null, true, "&fJunior Skeleton Horse"), "http://textures.minecraft.net/texture/e4c8df10fb60b65f4bc94dea4ffda1a23cc4d997b967683d3da9f157cf77"),
	DANGEROUS_CREEPER(BlendRarity.EPIC, true, 15000, PermAPI.Rank.Default, new CustomPet(DangerousCreeperPet.class, EntityType.CREEPER, CustomEntityType.CREEPER, false, "&4Dangerous Creeper"), "http://textures.minecraft.net/texture/f4254838c33ea227ffca223dddaabfe0b0215f70da649e944477f44370ca6952"),
	BODY_GUARD(BlendRarity.LEGENDARY, true, 20000, PermAPI.Rank.Default, new CustomPet(BodyGuardPet.class, EntityType.IRON_GOLEM, CustomEntityType.IRON_GOLEM, false, "&4Body Guard"), "http://textures.minecraft.net/texture/89091d79ea0f59ef7ef94d7bba6e5f17f2f7d4572c44f90f76c4819a714"),
	/**
	 * SNOWMAN is the only Wizard-rank constant without a junior counterpart.
	 */
	SNOWMAN(BlendRarity.EPIC, true, 22000, PermAPI.Rank.Wizard, new CustomPet(SnowmanPet.class, EntityType.SNOWMAN, CustomEntityType.SNOWMAN, false, "&fSnowman"), "http://textures.minecraft.net/texture/7d31473a2c8ffb6ea236d7cce7d68b993d11bd86c7ebf4ec976d7a98851e9"),
	WITHER(BlendRarity.LEGENDARY, true, 25000, PermAPI.Rank.Default, new CustomPet(WitherPet.class, EntityType.WITHER, CustomEntityType.WITHER, false, "&8Wither"), "http://textures.minecraft.net/texture/669c57d5733abbf17a4e5a0b2204624349d1cb44d9392aff25f5a63de7829"),
	POLAR_BEAR(BlendRarity.LEGENDARY, true, 28000, PermAPI.Rank.Warlock, new CustomPet(PolarBearPet.class, EntityType.POLAR_BEAR, CustomEntityType.POLAR_BEAR, false, "&fPolar Bear"), "http://textures.minecraft.net/texture/60959f60a115d2b73fc14df358bd9554e6c7a3ffb748bf61ccd4292cf3d527bd"),
	/**
	 * The semicolon after the last constant ends the list and is required before any field or
	 * method in an enum. JUNIOR_POLAR_BEAR is priced at 26000, 2000 below POLAR_BEAR. In the other
	 * adult and junior pairs the junior costs 500 more.
	 */
	JUNIOR_POLAR_BEAR(BlendRarity.MYTHICAL, true, 26000, PermAPI.Rank.Warlock, new CustomPet(JuniorPolarBearPet.class, EntityType.POLAR_BEAR, CustomEntityType.POLAR_BEAR, true, "&fJunior Polar Bear"), "http://textures.minecraft.net/texture/60959f60a115d2b73fc14df358bd9554e6c7a3ffb748bf61ccd4292cf3d527bd");
	
	/**
	 * The fields have no access modifier and are not final, so code in this package can read or
	 * assign them directly. Because each constant is one shared instance, such an assignment would
	 * be seen by every user of that constant, getters included.
	 */
	BlendRarity rarity;
	/**
	 * Held as a primitive int, although the constructor receives an Integer.
	 */
	int coins;
	/**
	 * Set from the second constructor argument, although declared after coins.
	 */
	boolean blends_unlock;
	PermAPI.Rank rank;
	/**
	 * One CustomPet per constant. For the eight horse-family constants it carries a null
	 * CustomEntityType.
	 */
	CustomPet cp;
	/**
	 * Every URL points at the public Minecraft texture server under /texture/. A junior and its
	 * adult, and the two sheep, share the same string.
	 */
	String headurl;
	
	/**
	 * The parameter order (rarity, blends_unlock, coins, rank, cp, headurl) differs from the field
	 * order, and constants are matched to it by position only. The coins parameter is an Integer:
	 * each int literal above is boxed to call this and unboxed again by the assignment to the int
	 * field, so passing null would throw a NullPointerException there.
	 */
	PetType(BlendRarity rarity, boolean blends_unlock, Integer coins, PermAPI.Rank rank, CustomPet cp, String headurl)
	{
		this.rarity = rarity;
		this.blends_unlock = blends_unlock;
		this.coins = coins;
		this.rank = rank;
		this.cp = cp;
		this.headurl = headurl;
	}

	/**
	 * Returns the rarity given to this constant. It is not derived from the pet's kind or price.
	 */
	public final BlendRarity getBlendRarity()
	{
		return this.rarity;
	}
	
	/**
	 * Returns the stored flag: false for the 15 constants listed at CHICKEN and true for the other
	 * 38.
	 */
	public final boolean needBlendUnlock()
	{
		return this.blends_unlock;
	}
	
	/**
	 * Returns the price fixed in the constant's declaration. Across the enum it ranges from 4000
	 * to 30000 and is never negative, since every constant passes a literal in that range.
	 */
	public final int getCoinsPrice()
	{
		return this.coins;
	}
	
	/**
	 * Returns one of the four ranks used above: Default, Wizard, Enchanter or Warlock. How a
	 * player's rank is compared against it is left to the caller.
	 */
	public final PermAPI.Rank getMinimumRank()
	{
		return this.rank;
	}
	
	/**
	 * Returns the same CustomPet instance on every call, the one built at enum initialisation, so
	 * every caller shares that object.
	 */
	public final CustomPet getCustomPet()
	{
		return this.cp;
	}
	
	/**
	 * Returns the URL string as declared. For juniors it equals the adult's, so it cannot be used
	 * to tell the two apart.
	 */
	public final String getHeadURL()
	{
		return this.headurl;
	}
}

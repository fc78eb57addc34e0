// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.CraftWorld): a world of the stand-in
// server. Its NMS handle (a WorldServer) holds the entities; the blocks are a sparse map here (a block never
// set is AIR). tick() runs one tick of every entity. Effects played in it are recorded, sounds go to the
// players near enough to hear them.
package org.bukkit.craftbukkit.v1_11_R1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_11_R1.Entity;
import net.minecraft.server.v1_11_R1.EntityArmorStand;
import net.minecraft.server.v1_11_R1.EntityBat;
import net.minecraft.server.v1_11_R1.EntityBlaze;
import net.minecraft.server.v1_11_R1.EntityCaveSpider;
import net.minecraft.server.v1_11_R1.EntityChicken;
import net.minecraft.server.v1_11_R1.EntityCow;
import net.minecraft.server.v1_11_R1.EntityCreeper;
import net.minecraft.server.v1_11_R1.EntityEnderman;
import net.minecraft.server.v1_11_R1.EntityHorse;
import net.minecraft.server.v1_11_R1.EntityHorseMule;
import net.minecraft.server.v1_11_R1.EntityHorseSkeleton;
import net.minecraft.server.v1_11_R1.EntityHorseZombie;
import net.minecraft.server.v1_11_R1.EntityHuman;
import net.minecraft.server.v1_11_R1.EntityIronGolem;
import net.minecraft.server.v1_11_R1.EntityItem;
import net.minecraft.server.v1_11_R1.EntityLlama;
import net.minecraft.server.v1_11_R1.EntityMagmaCube;
import net.minecraft.server.v1_11_R1.EntityMushroomCow;
import net.minecraft.server.v1_11_R1.EntityOcelot;
import net.minecraft.server.v1_11_R1.EntityPig;
import net.minecraft.server.v1_11_R1.EntityPigZombie;
import net.minecraft.server.v1_11_R1.EntityPolarBear;
import net.minecraft.server.v1_11_R1.EntityPotion;
import net.minecraft.server.v1_11_R1.EntityRabbit;
import net.minecraft.server.v1_11_R1.EntitySheep;
import net.minecraft.server.v1_11_R1.EntitySkeleton;
import net.minecraft.server.v1_11_R1.EntitySkeletonWither;
import net.minecraft.server.v1_11_R1.EntitySlime;
import net.minecraft.server.v1_11_R1.EntitySnowball;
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
import net.minecraft.server.v1_11_R1.EnumDifficulty;
import net.minecraft.server.v1_11_R1.WorldData;
import net.minecraft.server.v1_11_R1.WorldServer;
import net.minecraft.server.v1_11_R1.WorldType;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_11_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Husk;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Mule;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.PolarBear;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkeleton;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

	public static final int MAX_HEIGHT = 256;
	private static final int MAX_RECORDED_EFFECTS = 100;

	/** How each Bukkit entity interface the server can spawn is made in NMS. */
	private static final Map<Class<?>, EntityMaker> MAKERS = new HashMap<Class<?>, EntityMaker>();

	static {
		MAKERS.put(ArmorStand.class, EntityArmorStand::new);
		MAKERS.put(Bat.class, EntityBat::new);
		MAKERS.put(Blaze.class, EntityBlaze::new);
		MAKERS.put(CaveSpider.class, EntityCaveSpider::new);
		MAKERS.put(Chicken.class, EntityChicken::new);
		MAKERS.put(Cow.class, EntityCow::new);
		MAKERS.put(Creeper.class, EntityCreeper::new);
		MAKERS.put(Enderman.class, EntityEnderman::new);
		MAKERS.put(Horse.class, EntityHorse::new);
		MAKERS.put(Husk.class, EntityZombieHusk::new);
		MAKERS.put(IronGolem.class, EntityIronGolem::new);
		MAKERS.put(Llama.class, EntityLlama::new);
		MAKERS.put(MagmaCube.class, EntityMagmaCube::new);
		MAKERS.put(Mule.class, EntityHorseMule::new);
		MAKERS.put(MushroomCow.class, EntityMushroomCow::new);
		MAKERS.put(Ocelot.class, EntityOcelot::new);
		MAKERS.put(Pig.class, EntityPig::new);
		MAKERS.put(PigZombie.class, EntityPigZombie::new);
		MAKERS.put(PolarBear.class, EntityPolarBear::new);
		MAKERS.put(Rabbit.class, EntityRabbit::new);
		MAKERS.put(Sheep.class, EntitySheep::new);
		MAKERS.put(Skeleton.class, EntitySkeleton::new);
		MAKERS.put(SkeletonHorse.class, EntityHorseSkeleton::new);
		MAKERS.put(Slime.class, EntitySlime::new);
		MAKERS.put(Snowball.class, EntitySnowball::new);
		MAKERS.put(Snowman.class, EntitySnowman::new);
		MAKERS.put(Spider.class, EntitySpider::new);
		MAKERS.put(Squid.class, EntitySquid::new);
		MAKERS.put(ThrownPotion.class, EntityPotion::new);
		MAKERS.put(Villager.class, EntityVillager::new);
		MAKERS.put(Witch.class, EntityWitch::new);
		MAKERS.put(Wither.class, EntityWither::new);
		MAKERS.put(WitherSkeleton.class, EntitySkeletonWither::new);
		MAKERS.put(Wolf.class, EntityWolf::new);
		MAKERS.put(Zombie.class, EntityZombie::new);
		MAKERS.put(ZombieHorse.class, EntityHorseZombie::new);
		MAKERS.put(ZombieVillager.class, EntityZombieVillager::new);
	}

	private interface EntityMaker {
		Entity make(net.minecraft.server.v1_11_R1.World world);
	}

	private final CraftServer server;
	private final String name;
	private final WorldServer world;
	private final Environment environment;
	/** The blocks set in this world, by position; every other block is AIR with data 0. */
	private final Map<BlockPosition, BlockState> blocks = new ConcurrentHashMap<BlockPosition, BlockState>();
	private final List<String> playedEffects = new ArrayList<String>();
	private volatile Location spawnLocation;

	public CraftWorld(CraftServer server, String name) {
		this(server, name, Environment.NORMAL);
	}

	public CraftWorld(CraftServer server, String name, Environment environment) {
		this.server = server;
		this.name = name;
		this.environment = environment;
		this.world = new WorldServer(this, new WorldData(name, WorldType.NORMAL), EnumDifficulty.PEACEFUL);
		this.spawnLocation = new Location(this, 0.5D, 64.0D, 0.5D);
	}

	public WorldServer getHandle() {
		return this.world;
	}

	public CraftServer getServer() {
		return this.server;
	}

	/** One tick of every entity of this world; players only have their potion effects counted down. */
	public void tick() {
		this.world.tickEntities();
		for (Player player : getPlayers()) {
			if (player instanceof CraftLivingEntity) {
				((CraftLivingEntity) player).getHandle().tickEffects();
			}
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Environment getEnvironment() {
		return this.environment;
	}

	@Override
	public Location getSpawnLocation() {
		return this.spawnLocation.clone();
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		this.spawnLocation = new Location(this, x, y, z);
		return true;
	}

	public void setSpawnLocation(Location location) {
		this.spawnLocation = new Location(this, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}

	// ---- blocks

	@Override
	public CraftBlock getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	/** The first air block above the highest non-air block of the column (y 0 for an empty column). */
	@Override
	public CraftBlock getHighestBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), getHighestBlockYAt(location.getBlockX(), location.getBlockZ()), location.getBlockZ());
	}

	/** The y just above the highest non-air block of the column, 0 when the column is empty. */
	public int getHighestBlockYAt(int x, int z) {
		for (int y = MAX_HEIGHT - 1; y >= 0; y--) {
			if (getTypeAt(x, y, z) != Material.AIR) {
				return y + 1;
			}
		}
		return 0;
	}

	public Material getTypeAt(int x, int y, int z) {
		BlockState state = this.blocks.get(new BlockPosition(x, y, z));
		return state == null ? Material.AIR : state.type;
	}

	public byte getDataAt(int x, int y, int z) {
		BlockState state = this.blocks.get(new BlockPosition(x, y, z));
		return state == null ? 0 : state.data;
	}

	/** Sets the block; AIR with data 0 removes it from the map. */
	public void setTypeAndDataAt(int x, int y, int z, Material type, byte data) {
		BlockPosition position = new BlockPosition(x, y, z);
		if (type == null || type == Material.AIR && data == 0) {
			this.blocks.remove(position);
		} else {
			this.blocks.put(position, new BlockState(type, data));
		}
	}

	/** True when the block containing the point is solid. */
	public boolean isSolidAt(double x, double y, double z) {
		return getTypeAt(Location.locToBlock(x), Location.locToBlock(y), Location.locToBlock(z)).isSolid();
	}

	/** The top of the highest solid block whose top is at or below y in the column of x, z, or NaN when there is none. */
	public double getGroundBelow(double x, double y, double z) {
		int bx = Location.locToBlock(x);
		int bz = Location.locToBlock(z);
		for (int by = Math.min(MAX_HEIGHT - 1, Location.locToBlock(y + 1.0E-6D) - 1); by >= 0; by--) {
			if (getTypeAt(bx, by, bz).isSolid()) {
				return by + 1.0D;
			}
		}
		return Double.NaN;
	}

	// ---- entities

	/** Every entity of this world, players included. */
	public List<org.bukkit.entity.Entity> getEntities() {
		List<org.bukkit.entity.Entity> list = new ArrayList<org.bukkit.entity.Entity>();
		for (Entity entity : this.world.entityList) {
			if (!(entity instanceof EntityHuman) && !entity.dead && entity.getBukkitEntity() != null) {
				list.add(entity.getBukkitEntity());
			}
		}
		list.addAll(getPlayers());
		return list;
	}

	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> list = new ArrayList<LivingEntity>();
		for (org.bukkit.entity.Entity entity : getEntities()) {
			if (entity instanceof LivingEntity) {
				list.add((LivingEntity) entity);
			}
		}
		return list;
	}

	@Override
	public <T extends org.bukkit.entity.Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> list = new ArrayList<T>();
		for (org.bukkit.entity.Entity entity : getEntities()) {
			if (cls.isInstance(entity)) {
				list.add(cls.cast(entity));
			}
		}
		return list;
	}

	/** The online players that are in this world. */
	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<Player>();
		for (Player player : this.server.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				list.add(player);
			}
		}
		return list;
	}

	/** The entity (or player) of this world with the id, or null. */
	public org.bukkit.entity.Entity getEntityById(int id) {
		for (org.bukkit.entity.Entity entity : getEntities()) {
			if (entity.getEntityId() == id) {
				return entity;
			}
		}
		return null;
	}

	@Override
	public org.bukkit.entity.Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	/**
	 * Makes an entity of the class at the location and adds it to this world (with spawn reason CUSTOM; a
	 * cancelled spawn event leaves it out, and the entity returned is not valid).
	 */
	@Override
	public <T extends org.bukkit.entity.Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
		if (location == null || clazz == null) {
			throw new IllegalArgumentException("Location or entity class cannot be null");
		}
		EntityMaker maker = MAKERS.get(clazz);
		if (maker == null) {
			throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
		}
		Entity entity = maker.make(this.world);
		entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		this.world.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
		return clazz.cast(entity.getBukkitEntity());
	}

	/** Drops a copy of the item at the location, as an Item entity. */
	public Item dropItem(Location location, ItemStack item) {
		EntityItem entity = new EntityItem(this.world, location.getX(), location.getY(), location.getZ(), CraftItemStack.asNMSCopy(item));
		this.world.addEntity(entity);
		return (Item) entity.getBukkitEntity();
	}

	// ---- effects and sounds

	/**
	 * Recorded as "EFFECT x y z data" (the last 100 are kept) and shown to the players of this world
	 * within 64 blocks as "[NAME effect] EFFECT x y z".
	 */
	@Override
	public void playEffect(Location location, Effect effect, int data) {
		String where = format(location.getX()) + " " + format(location.getY()) + " " + format(location.getZ());
		synchronized (this.playedEffects) {
			this.playedEffects.add(effect.name() + " " + where + " " + data);
			if (this.playedEffects.size() > MAX_RECORDED_EFFECTS) {
				this.playedEffects.remove(0);
			}
		}
		for (Player player : getPlayers()) {
			if (player instanceof org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer && player.getLocation().distanceSquared(location) <= 64 * 64) {
				((org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer) player).show("effect", effect.name() + " " + where);
			}
		}
	}

	public List<String> getPlayedEffects() {
		synchronized (this.playedEffects) {
			return new ArrayList<String>(this.playedEffects);
		}
	}

	private static String format(double value) {
		return String.format(java.util.Locale.ROOT, "%.1f", value);
	}

	/** Plays the sound to every player of this world within hearing range (16 blocks, more when louder). */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		if (location == null || sound == null) {
			return;
		}
		double range = volume > 1.0F ? 16.0D * volume : 16.0D;
		for (Player player : getPlayers()) {
			Location at = player.getLocation();
			double dx = at.getX() - location.getX();
			double dy = at.getY() - location.getY();
			double dz = at.getZ() - location.getZ();
			if (dx * dx + dy * dy + dz * dz <= range * range) {
				player.playSound(location, sound, volume, pitch);
			}
		}
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + this.name + "}";
	}

	private static final class BlockPosition {

		private final int x;
		private final int y;
		private final int z;

		BlockPosition(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof BlockPosition)) {
				return false;
			}
			BlockPosition other = (BlockPosition) obj;
			return this.x == other.x && this.y == other.y && this.z == other.z;
		}

		@Override
		public int hashCode() {
			return (this.y + this.z * 31) * 31 + this.x;
		}
	}

	private static final class BlockState {

		private final Material type;
		private final byte data;

		BlockState(Material type, byte data) {
			this.type = type;
			this.data = data;
		}
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity): the Bukkit side of an
// NMS entity (the handle). Everything lives in the handle: the location is its locX/locY/locZ/yaw/pitch/world,
// the velocity its motion, passengers its passenger list. getEntity is the factory that gives each kind of
// NMS entity its wrapper class.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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
import net.minecraft.server.v1_11_R1.EntityInsentient;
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

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements org.bukkit.entity.Entity {

	/** The EntityType of each wrapper class, found once from the Bukkit interfaces it implements. */
	private static final Map<Class<?>, EntityType> TYPES = new ConcurrentHashMap<Class<?>, EntityType>();

	protected final CraftServer server;
	protected Entity entity;

	/** Wraps the handle, and becomes its Bukkit entity if it has none yet. */
	public CraftEntity(CraftServer server, Entity entity) {
		this.server = server;
		this.entity = entity;
		// CraftBukkit's constructor only stores the server and handle; here the wrapper also
		// registers itself on a handle that has no wrapper yet.
		if (entity.bukkitEntity == null) {
			entity.bukkitEntity = this;
		}
	}

	/** The wrapper for an NMS entity, of the class matching its kind (the most specific kind first). */
	public static CraftEntity getEntity(CraftServer server, Entity entity) {
		// monsters
		if (entity instanceof EntityCaveSpider) return new CraftCaveSpider(server, (EntityCaveSpider) entity);
		if (entity instanceof EntitySpider) return new CraftSpider(server, (EntitySpider) entity);
		if (entity instanceof EntityZombieHusk) return new CraftHusk(server, (EntityZombieHusk) entity);
		if (entity instanceof EntityZombieVillager) return new CraftZombieVillager(server, (EntityZombieVillager) entity);
		if (entity instanceof EntityPigZombie) return new CraftPigZombie(server, (EntityPigZombie) entity);
		if (entity instanceof EntityZombie) return new CraftZombie(server, (EntityZombie) entity);
		if (entity instanceof EntitySkeletonWither) return new CraftWitherSkeleton(server, (EntitySkeletonWither) entity);
		if (entity instanceof EntitySkeleton) return new CraftSkeleton(server, (EntitySkeleton) entity);
		if (entity instanceof EntityBlaze) return new CraftBlaze(server, (EntityBlaze) entity);
		if (entity instanceof EntityCreeper) return new CraftCreeper(server, (EntityCreeper) entity);
		if (entity instanceof EntityEnderman) return new CraftEnderman(server, (EntityEnderman) entity);
		if (entity instanceof EntityWitch) return new CraftWitch(server, (EntityWitch) entity);
		if (entity instanceof EntityWither) return new CraftWither(server, (EntityWither) entity);
		if (entity instanceof EntityMagmaCube) return new CraftMagmaCube(server, (EntityMagmaCube) entity);
		if (entity instanceof EntitySlime) return new CraftSlime(server, (EntitySlime) entity);
		// animals
		if (entity instanceof EntityMushroomCow) return new CraftMushroomCow(server, (EntityMushroomCow) entity);
		if (entity instanceof EntityCow) return new CraftCow(server, (EntityCow) entity);
		if (entity instanceof EntityChicken) return new CraftChicken(server, (EntityChicken) entity);
		if (entity instanceof EntityPig) return new CraftPig(server, (EntityPig) entity);
		if (entity instanceof EntitySheep) return new CraftSheep(server, (EntitySheep) entity);
		if (entity instanceof EntityRabbit) return new CraftRabbit(server, (EntityRabbit) entity);
		if (entity instanceof EntityPolarBear) return new CraftPolarBear(server, (EntityPolarBear) entity);
		if (entity instanceof EntityWolf) return new CraftWolf(server, (EntityWolf) entity);
		if (entity instanceof EntityOcelot) return new CraftOcelot(server, (EntityOcelot) entity);
		if (entity instanceof EntityLlama) return new CraftLlama(server, (EntityLlama) entity);
		if (entity instanceof EntityHorseMule) return new CraftMule(server, (EntityHorseMule) entity);
		if (entity instanceof EntityHorseSkeleton) return new CraftSkeletonHorse(server, (EntityHorseSkeleton) entity);
		if (entity instanceof EntityHorseZombie) return new CraftZombieHorse(server, (EntityHorseZombie) entity);
		if (entity instanceof EntityHorse) return new CraftHorse(server, (EntityHorse) entity);
		if (entity instanceof EntityVillager) return new CraftVillager(server, (EntityVillager) entity);
		// golems, bats, squids
		if (entity instanceof EntityIronGolem) return new CraftIronGolem(server, (EntityIronGolem) entity);
		if (entity instanceof EntitySnowman) return new CraftSnowman(server, (EntitySnowman) entity);
		if (entity instanceof EntityBat) return new CraftBat(server, (EntityBat) entity);
		if (entity instanceof EntitySquid) return new CraftSquid(server, (EntitySquid) entity);
		// others
		if (entity instanceof EntityArmorStand) return new CraftArmorStand(server, (EntityArmorStand) entity);
		if (entity instanceof EntitySnowball) return new CraftSnowball(server, (EntitySnowball) entity);
		if (entity instanceof EntityPotion) return new CraftThrownPotion(server, (EntityPotion) entity);
		if (entity instanceof EntityItem) return new CraftItem(server, (EntityItem) entity);
		// CraftBukkit maps far more kinds of entity and fails with an AssertionError here rather
		// than this exception.
		throw new IllegalArgumentException("No Bukkit entity for " + entity.getClass().getName());
	}

	public Entity getHandle() {
		return this.entity;
	}

	public void setHandle(Entity entity) {
		this.entity = entity;
	}

	public CraftServer getServer() {
		return this.server;
	}

	// ---- place

	@Override
	public Location getLocation() {
		return new Location(getWorld(), this.entity.locX, this.entity.locY, this.entity.locZ, this.entity.yaw, this.entity.pitch);
	}

	@Override
	public World getWorld() {
		// A handle with no world gives null here, whereas CraftBukkit reads the handle's world
		// without this check.
		return this.entity.world == null ? null : this.entity.world.getWorld();
	}

	/**
	 * Puts the entity at the location, also in another world. A dead entity, or one carrying passengers,
	 * stays where it is (false); a riding entity gets off its vehicle first, and a mob forgets the path it
	 * was walking.
	 */
	@Override
	public boolean teleport(Location location) {
		if (location == null || location.getWorld() == null) {
			throw new IllegalArgumentException("Location and its world cannot be null");
		}
		if (this.entity.dead || this.entity.isVehicle()) {
			return false;
		}
		this.entity.stopRiding();
		if (this.entity instanceof EntityInsentient) {
			((EntityInsentient) this.entity).getNavigation().stop();
		}
		((CraftWorld) location.getWorld()).getHandle().moveIn(this.entity);
		this.entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		return true;
	}

	@Override
	public boolean isOnGround() {
		return this.entity.onGround;
	}

	@Override
	public Vector getVelocity() {
		return new Vector(this.entity.motX, this.entity.motY, this.entity.motZ);
	}

	@Override
	public void setVelocity(Vector velocity) {
		// The handle's velocityChanged flag is left alone here, whereas CraftBukkit sets it so the
		// new motion is sent out.
		this.entity.motX = velocity.getX();
		this.entity.motY = velocity.getY();
		this.entity.motZ = velocity.getZ();
	}

	// ---- identity and life

	@Override
	public int getEntityId() {
		return this.entity.getId();
	}

	@Override
	public UUID getUniqueId() {
		return this.entity.getUniqueID();
	}

	/** The kind of entity, from the most specific Bukkit entity interface this wrapper implements. */
	@Override
	public EntityType getType() {
		// CraftBukkit's wrapper classes each return a fixed type; here it is derived from the
		// Bukkit interfaces the wrapper class implements and cached per class.
		EntityType type = TYPES.get(getClass());
		if (type == null) {
			type = findType(getClass());
			if (type == null) {
				return null;
			}
			TYPES.put(getClass(), type);
		}
		return type;
	}

	private static EntityType findType(Class<?> clazz) {
		EntityType best = null;
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() != null && type.getEntityClass().isAssignableFrom(clazz)
					&& (best == null || best.getEntityClass().isAssignableFrom(type.getEntityClass()))) {
				best = type;
			}
		}
		return best;
	}

	@Override
	public void remove() {
		this.entity.die();
	}

	@Override
	public boolean isDead() {
		return !this.entity.isAlive();
	}

	/** True while the entity is alive and in its world. */
	@Override
	public boolean isValid() {
		return this.entity.isAlive() && this.entity.valid;
	}

	// ---- passengers

	@Override
	public List<org.bukkit.entity.Entity> getPassengers() {
		List<org.bukkit.entity.Entity> list = new ArrayList<org.bukkit.entity.Entity>();
		for (Entity passenger : this.entity.passengers) {
			list.add(passenger.getBukkitEntity());
		}
		return list;
	}

	/** Puts the passenger on this entity (fires VehicleEnterEvent when this is a Vehicle). */
	@Override
	public boolean addPassenger(org.bukkit.entity.Entity passenger) {
		// A null passenger gives false here, whereas CraftBukkit rejects it with an exception.
		if (passenger == null || !(passenger instanceof CraftEntity)) {
			return false;
		}
		return ((CraftEntity) passenger).getHandle().startRiding(this.entity);
	}

	public boolean removePassenger(org.bukkit.entity.Entity passenger) {
		if (passenger instanceof CraftEntity && ((CraftEntity) passenger).getHandle().getVehicle() == this.entity) {
			((CraftEntity) passenger).getHandle().stopRiding();
			return true;
		}
		return false;
	}

	@Override
	public org.bukkit.entity.Entity getVehicle() {
		Entity vehicle = this.entity.getVehicle();
		return vehicle == null ? null : vehicle.getBukkitEntity();
	}

	public boolean isInsideVehicle() {
		return this.entity.getVehicle() != null;
	}

	/** Gets off the vehicle; false when not riding. */
	public boolean leaveVehicle() {
		if (this.entity.getVehicle() == null) {
			return false;
		}
		this.entity.stopRiding();
		return true;
	}

	/** Puts every passenger off; false when there was none. */
	public boolean eject() {
		if (!this.entity.isVehicle()) {
			return false;
		}
		this.entity.ejectPassengers();
		return true;
	}

	// ---- name and flags

	@Override
	public String getCustomName() {
		String name = this.entity.getCustomName();
		return name == null || name.isEmpty() ? null : name;
	}

	@Override
	public void setCustomName(String name) {
		if (name != null && name.length() > 256) {
			name = name.substring(0, 256);
		}
		// A null name reaches the handle as null here, whereas CraftBukkit turns it into an empty
		// name first.
		this.entity.setCustomName(name);
	}

	@Override
	public boolean isCustomNameVisible() {
		return this.entity.getCustomNameVisible();
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		this.entity.setCustomNameVisible(flag);
	}

	@Override
	public boolean hasGravity() {
		return !this.entity.isNoGravity();
	}

	@Override
	public void setGravity(boolean gravity) {
		this.entity.setNoGravity(!gravity);
	}

	@Override
	public boolean isInvulnerable() {
		return this.entity.isInvulnerable();
	}

	@Override
	public void setInvulnerable(boolean flag) {
		this.entity.setInvulnerable(flag);
	}

	public boolean isSilent() {
		return this.entity.isSilent();
	}

	public void setSilent(boolean flag) {
		this.entity.setSilent(flag);
	}

	public int getTicksLived() {
		return this.entity.ticksLived;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CraftEntity)) {
			return false;
		}
		return getEntityId() == ((CraftEntity) obj).getEntityId();
	}

	@Override
	public int hashCode() {
		return 7 * 29 + getEntityId();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{id=" + getEntityId() + ",type=" + getType() + "}";
	}
}

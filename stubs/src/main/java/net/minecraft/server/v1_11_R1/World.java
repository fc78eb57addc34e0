// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.World): only the members MPCore calls, plus the
// entity list and tick of the stand-in server. Each World belongs to one CraftWorld, which holds its blocks.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public abstract class World {

	private static final int MAX_RECORDED_EFFECTS = 100;

	public boolean isClientSide;
	public WorldData worldData;
	/** Safe to read while another thread adds or removes entities (the vanity Updater runs async). */
	public final List<Entity> entityList = new CopyOnWriteArrayList<Entity>();
	private final List<String> entityEffects = new ArrayList<String>();
	private final CraftWorld world;
	private EnumDifficulty difficulty;

	public World(CraftWorld world, WorldData worldData, EnumDifficulty difficulty) {
		this.world = world;
		this.worldData = worldData;
		this.difficulty = difficulty;
	}

	/** The Bukkit world of this world. */
	public CraftWorld getWorld() {
		return this.world;
	}

	public EnumDifficulty getDifficulty() {
		return this.difficulty;
	}

	public boolean addEntity(Entity entity) {
		return addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
	}

	/**
	 * Joins the entity to this world. A living entity (other than a player) fires CreatureSpawnEvent and
	 * a projectile ProjectileLaunchEvent; cancelling either keeps it out and returns false.
	 */
	public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
		if (entity == null || entity.dead) {
			return false;
		}
		entity.world = this;
		if (entity instanceof EntityLiving && !(entity instanceof EntityHuman)) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity.getBukkitEntity(), reason);
			Bukkit.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				return false;
			}
		} else if (entity.getBukkitEntity() instanceof Projectile) {
			ProjectileLaunchEvent event = new ProjectileLaunchEvent((Projectile) entity.getBukkitEntity());
			Bukkit.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				return false;
			}
		}
		if (!this.entityList.contains(entity)) {
			this.entityList.add(entity);
		}
		entity.valid = true;
		return true;
	}

	/** Takes the entity out of the entity list (its die() calls this). */
	public void removeEntity(Entity entity) {
		this.entityList.remove(entity);
		entity.valid = false;
	}

	/** Moves an entity of another world into this one, without spawn events (a teleport between worlds). */
	public void moveIn(Entity entity) {
		if (entity.world != null && entity.world != this) {
			boolean listed = entity.world.entityList.remove(entity);
			entity.world = this;
			if (listed || entity.valid) {
				if (!this.entityList.contains(entity)) {
					this.entityList.add(entity);
				}
			}
		}
		entity.world = this;
	}

	public Entity getEntity(int id) {
		for (Entity entity : this.entityList) {
			if (entity.getId() == id) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * One tick of every entity. Players move only as the runner moves them, and riders move with their
	 * vehicle. An entity whose tick throws is logged and the others go on.
	 */
	public void tickEntities() {
		for (Entity entity : this.entityList) {
			if (entity.dead) {
				removeEntity(entity);
				continue;
			}
			if (entity instanceof EntityHuman || entity.getVehicle() != null) {
				continue;
			}
			try {
				entity.tick();
				if (!entity.dead) {
					entity.updatePassengers();
				}
			} catch (RuntimeException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Exception ticking entity " + entity.getId() + " (" + entity.getClass().getSimpleName() + ")", e);
			}
		}
	}

	/** Sends an entity status to the clients near the entity; here it is recorded. */
	public void broadcastEntityEffect(Entity entity, byte status) {
		synchronized (this.entityEffects) {
			this.entityEffects.add(entity.getId() + " " + status);
			if (this.entityEffects.size() > MAX_RECORDED_EFFECTS) {
				this.entityEffects.remove(0);
			}
		}
	}

	/** The recorded entity statuses, "ENTITYID STATUS", oldest first (the last 100). */
	public List<String> getEntityEffects() {
		synchronized (this.entityEffects) {
			return new ArrayList<String>(this.entityEffects);
		}
	}

	/** True when the block containing the point is solid. */
	public boolean isSolidAt(double x, double y, double z) {
		return this.world.isSolidAt(x, y, z);
	}

	/** The top of the highest solid block at or below y in the column of x, z, or NaN when there is none. */
	public double getGroundBelow(double x, double y, double z) {
		return this.world.getGroundBelow(x, y, z);
	}
}

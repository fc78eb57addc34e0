// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.Entity): only the members MPCore calls,
// directly or by reflection (public fields found with Class.getField, bx() with getMethod), plus the
// tick, movement and riding the stand-in server runs.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.vehicle.VehicleEnterEvent;

public abstract class Entity {

	private static int entityCount;

	protected int id = nextId();
	protected UUID uniqueID = UUID.randomUUID();
	/** The Bukkit wrapper; made on first use by getBukkitEntity, or set by the wrapper's constructor. */
	public CraftEntity bukkitEntity;

	public World world;
	public List<Entity> passengers = new CopyOnWriteArrayList<Entity>();
	public double locX;
	public double locY;
	public double locZ;
	public double lastX;
	public double lastY;
	public double lastZ;
	public double motX;
	public double motY;
	public double motZ;
	public float yaw;
	public float pitch;
	public float lastYaw;
	public float lastPitch;
	public boolean onGround;
	public boolean noclip;
	public boolean inWater;
	/** Step height. */
	public float P;
	public boolean dead;
	/** True while the entity is in its world's entity list. */
	public boolean valid;
	public int ticksLived;

	/**
	 * The height an entity rests at when there is no solid block under it: worlds here have no terrain
	 * except the blocks set in them, so an entity stands where it was put.
	 */
	protected double restY;
	private Entity vehicle;
	private boolean invisible;
	private boolean silent;
	private boolean noGravity;
	private boolean invulnerable;
	private String customName = "";
	private boolean customNameVisible;

	public Entity(World world) {
		this.world = world;
	}

	private static synchronized int nextId() {
		return ++entityCount;
	}

	public int getId() {
		return this.id;
	}

	public UUID getUniqueID() {
		return this.uniqueID;
	}

	public World getWorld() {
		return this.world;
	}

	/** Places the entity, as standing (on the ground) at that height. */
	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		this.locX = x;
		this.locY = y;
		this.locZ = z;
		this.lastX = x;
		this.lastY = y;
		this.lastZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.lastYaw = yaw;
		this.lastPitch = pitch;
		this.restY = y;
		this.onGround = true;
	}

	public CraftEntity getBukkitEntity() {
		if (this.bukkitEntity == null) {
			this.bukkitEntity = CraftEntity.getEntity((CraftServer) Bukkit.getServer(), this);
		}
		return this.bukkitEntity;
	}

	public void setBukkitEntity(CraftEntity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public boolean isInvisible() {
		return this.invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean isSilent() {
		return this.silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isNoGravity() {
		return this.noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isInvulnerable() {
		return this.invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public String getCustomName() {
		return this.customName;
	}

	public boolean hasCustomName() {
		return !this.customName.isEmpty();
	}

	public void setCustomName(String name) {
		this.customName = name == null ? "" : name;
	}

	public boolean getCustomNameVisible() {
		return this.customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	public boolean isVehicle() {
		return !this.passengers.isEmpty();
	}

	/** A copy of the passenger list. */
	public List<Entity> bx() {
		return new ArrayList<Entity>(this.passengers);
	}

	public Entity getVehicle() {
		return this.vehicle;
	}

	public boolean isPassenger() {
		return this.vehicle != null;
	}

	/**
	 * Mounts this entity on the vehicle. Entering a Bukkit Vehicle fires VehicleEnterEvent, whose
	 * cancelling keeps the entity off. A vehicle it rode before is left first.
	 */
	public boolean startRiding(Entity vehicle) {
		if (vehicle == null || vehicle == this || vehicle.dead || this.dead || vehicle == this.vehicle) {
			return false;
		}
		for (Entity above = vehicle; above != null; above = above.vehicle) {
			if (above == this) {
				return false;
			}
		}
		if (vehicle.getBukkitEntity() instanceof Vehicle && getBukkitEntity() != null) {
			VehicleEnterEvent event = new VehicleEnterEvent((Vehicle) vehicle.getBukkitEntity(), getBukkitEntity());
			Bukkit.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				return false;
			}
		}
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		vehicle.positionPassenger(this);
		return true;
	}

	/** Gets off the vehicle, if any. */
	public void stopRiding() {
		if (this.vehicle != null) {
			Entity old = this.vehicle;
			this.vehicle = null;
			old.passengers.remove(this);
		}
	}

	/** Puts every passenger off. */
	public void ejectPassengers() {
		for (Entity passenger : this.passengers) {
			passenger.stopRiding();
		}
	}

	/** How far above this entity's feet its passengers sit. */
	protected double getPassengerHeight() {
		return 1.0D;
	}

	/** Moves a passenger (and whatever rides it) to its seat on this entity. */
	protected void positionPassenger(Entity passenger) {
		passenger.lastX = passenger.locX;
		passenger.lastY = passenger.locY;
		passenger.lastZ = passenger.locZ;
		passenger.locX = this.locX;
		passenger.locY = this.locY + getPassengerHeight();
		passenger.locZ = this.locZ;
		passenger.restY = passenger.locY;
		passenger.onGround = this.onGround;
		for (Entity above : passenger.passengers) {
			passenger.positionPassenger(above);
		}
	}

	/** Moves every passenger along with this entity. */
	public void updatePassengers() {
		for (Entity passenger : this.passengers) {
			positionPassenger(passenger);
		}
	}

	/**
	 * The vanilla reaction to a player's right-click with a hand; true when it did something.
	 * Horses carry the player; most entities do nothing.
	 */
	protected boolean a(EntityHuman human, EnumHand hand) {
		return false;
	}

	/** Runs the right-click reaction (the runner calls it once the interact events went through). */
	public boolean interact(EntityHuman human, EnumHand hand) {
		return a(human, hand);
	}

	/** One server tick: remembers where the entity was, so movement this tick can be measured. */
	public void tick() {
		this.lastX = this.locX;
		this.lastY = this.locY;
		this.lastZ = this.locZ;
		this.lastYaw = this.yaw;
		this.lastPitch = this.pitch;
		this.ticksLived++;
	}

	/**
	 * Moves by the offset. A falling entity lands on the top of the highest solid block under it,
	 * or, with none, on the height it rests at.
	 */
	public void move(double dx, double dy, double dz) {
		this.locX += dx;
		this.locZ += dz;
		double y = this.locY + dy;
		if (this.noclip) {
			this.locY = y;
			return;
		}
		double floor = this.world.getGroundBelow(this.locX, Math.max(this.locY, y), this.locZ);
		if (Double.isNaN(floor)) {
			floor = this.restY;
		}
		if (y <= floor) {
			y = floor;
			this.onGround = true;
			if (this.motY < 0.0D) {
				this.motY = 0.0D;
			}
		} else {
			this.onGround = false;
		}
		this.locY = y;
	}

	/** Removes the entity from its world; passengers get off and it leaves its vehicle. */
	public void die() {
		this.dead = true;
		ejectPassengers();
		stopRiding();
		if (this.world != null) {
			this.world.removeEntity(this);
		}
	}

	public boolean isAlive() {
		return !this.dead;
	}

	public double distanceSquared(double x, double y, double z) {
		double dx = this.locX - x;
		double dy = this.locY - y;
		double dz = this.locZ - z;
		return dx * dx + dy * dy + dz * dz;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.Entity): only the members MPCore calls,
// directly or by reflection (public fields found with Class.getField, bx() with getMethod).
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;

public abstract class Entity {

	private static int entityCount;

	protected int id = ++entityCount;
	protected CraftEntity bukkitEntity;

	public World world;
	public List<Entity> passengers = new ArrayList<Entity>();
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
	public boolean onGround;
	public boolean noclip;
	public boolean inWater;
	/** Step height. */
	public float P;

	private boolean invisible;
	private boolean silent;

	public Entity(World world) {
		this.world = world;
	}

	public int getId() {
		return this.id;
	}

	public World getWorld() {
		return this.world;
	}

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
	}

	public CraftEntity getBukkitEntity() {
		return this.bukkitEntity;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isVehicle() {
		return !this.passengers.isEmpty();
	}

	/** A copy of the passenger list. */
	public List<Entity> bx() {
		return new ArrayList<Entity>(this.passengers);
	}
}

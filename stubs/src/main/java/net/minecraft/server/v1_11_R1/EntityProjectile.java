// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityProjectile): a thrown projectile (snowball,
// potion). Each tick it flies by its motion and falls; the first living entity (not its shooter) or solid
// block on its way is hit: ProjectileHitEvent is fired and the projectile is gone. Where no block is under
// it, the ground is the height its shooter stood at (worlds here have no terrain besides the blocks set).
// One that hits nothing is gone after 30 seconds.
package net.minecraft.server.v1_11_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity;
import org.bukkit.event.entity.ProjectileHitEvent;

public abstract class EntityProjectile extends Entity {

	private static final int MAX_LIFE = 600;
	private static final double HALF_WIDTH = 0.3D + 0.125D;
	private static final double HEIGHT = 1.8D;

	private EntityLiving shooter;

	public EntityProjectile(World world) {
		super(world);
	}

	public EntityProjectile(World world, EntityLiving shooter) {
		super(world);
		this.shooter = shooter;
	}

	/** Places the projectile; the ground it can land on is its shooter's feet, or with no shooter, this height. */
	@Override
	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		super.setLocation(x, y, z, yaw, pitch);
		this.onGround = false;
		this.restY = this.shooter != null ? this.shooter.locY : y;
	}

	public EntityLiving getShooter() {
		return this.shooter;
	}

	public void setShooter(EntityLiving shooter) {
		this.shooter = shooter;
	}

	/** How fast the projectile falls (blocks per tick, per tick). */
	protected float getGravity() {
		return 0.03F;
	}

	/** Sets the motion to the direction (normalised) times the speed. */
	public void shoot(double x, double y, double z, float speed) {
		double length = Math.sqrt(x * x + y * y + z * z);
		if (length < 1.0E-7D) {
			return;
		}
		this.motX = x / length * speed;
		this.motY = y / length * speed;
		this.motZ = z / length * speed;
	}

	@Override
	public void tick() {
		super.tick();
		double steps = Math.max(1.0D, Math.ceil(Math.sqrt(this.motX * this.motX + this.motY * this.motY + this.motZ * this.motZ) / 0.25D));
		List<Entity> targets = targets();
		double previousY = this.lastY;
		for (int i = 1; i <= steps && !this.dead; i++) {
			double x = this.lastX + this.motX * i / steps;
			double y = this.lastY + this.motY * i / steps;
			double z = this.lastZ + this.motZ * i / steps;
			this.locX = x;
			this.locY = y;
			this.locZ = z;
			for (Entity target : targets) {
				if (Math.abs(target.locX - x) <= HALF_WIDTH && Math.abs(target.locZ - z) <= HALF_WIDTH
						&& y >= target.locY - 0.125D && y <= target.locY + HEIGHT + 0.125D) {
					hit(target);
					return;
				}
			}
			double floor = this.world.getGroundBelow(x, previousY, z);
			if (Double.isNaN(floor)) {
				floor = this.restY;
			}
			if (this.world.isSolidAt(x, y, z) || y <= floor && this.motY < 0.0D) {
				hit(null);
				return;
			}
			previousY = y;
		}
		this.motX *= 0.99D;
		this.motY *= 0.99D;
		this.motZ *= 0.99D;
		if (!isNoGravity()) {
			this.motY -= getGravity();
		}
		if (this.ticksLived > MAX_LIFE || this.locY < -64.0D) {
			die();
		}
	}

	/** The living entities and players of this world the projectile can hit. */
	private List<Entity> targets() {
		List<Entity> targets = new ArrayList<Entity>();
		for (Entity entity : this.world.entityList) {
			if (entity instanceof EntityLiving && entity != this.shooter && !entity.dead && !(entity instanceof EntityArmorStand)) {
				targets.add(entity);
			}
		}
		for (Player player : this.world.getWorld().getPlayers()) {
			Entity handle = ((CraftEntity) player).getHandle();
			if (handle != this.shooter && !targets.contains(handle)) {
				targets.add(handle);
			}
		}
		return targets;
	}

	/** Fires ProjectileHitEvent for the entity (null for a block), lets the projectile act, and removes it. */
	private void hit(Entity target) {
		ProjectileHitEvent event = new ProjectileHitEvent((Projectile) getBukkitEntity(), target == null ? null : target.getBukkitEntity());
		Bukkit.getPluginManager().callEvent(event);
		onImpact(target);
		die();
	}

	/** What the projectile does where it lands; target is the entity hit, or null. */
	protected void onImpact(Entity target) {
	}
}

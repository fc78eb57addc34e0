// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.NavigationAbstract): only the members MPCore calls,
// plus the per-tick walking the stand-in server runs. Worlds here have no terrain to path around, so a path
// is the straight line to its point.
package net.minecraft.server.v1_11_R1;

public class NavigationAbstract {

	private final EntityInsentient entity;
	private PathEntity path;
	private double speed;

	public NavigationAbstract(EntityInsentient entity) {
		this.entity = entity;
	}

	/** A path from the entity to the given point. */
	public PathEntity a(double x, double y, double z) {
		return new PathEntity(x, y, z);
	}

	/** Starts walking the path at the given speed (a factor on the MOVEMENT_SPEED attribute); false when there is no path. */
	public boolean a(PathEntity path, double speed) {
		if (path == null) {
			this.path = null;
			return false;
		}
		this.path = path;
		this.speed = speed;
		return true;
	}

	public PathEntity getPath() {
		return this.path;
	}

	public boolean isDone() {
		return this.path == null;
	}

	public void stop() {
		this.path = null;
	}

	/**
	 * One tick of walking: the entity steps speed times its MOVEMENT_SPEED attribute toward the end of the
	 * path, facing it, and the path ends when it arrives.
	 */
	public void tick() {
		PathEntity current = this.path;
		if (current == null) {
			return;
		}
		double dx = current.getX() - this.entity.locX;
		double dy = current.getY() - this.entity.locY;
		double dz = current.getZ() - this.entity.locZ;
		double distance = Math.sqrt(dx * dx + dz * dz);
		double step = this.speed * this.entity.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue();
		if (distance > 1.0E-4D) {
			float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
			this.entity.yaw = yaw;
			this.entity.aM = yaw;
			this.entity.aO = yaw;
		}
		if (distance <= step) {
			this.entity.locX = current.getX();
			this.entity.locY = current.getY();
			this.entity.locZ = current.getZ();
			this.path = null;
		} else {
			double part = step / distance;
			this.entity.locX += dx * part;
			this.entity.locY += dy * part;
			this.entity.locZ += dz * part;
		}
		this.entity.restY = this.entity.locY;
		this.entity.onGround = true;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.NavigationAbstract): only the members MPCore calls.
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

	/** Starts walking the path at the given speed; false when there is no path. */
	public boolean a(PathEntity path, double speed) {
		this.path = path;
		this.speed = speed;
		return path != null;
	}
}

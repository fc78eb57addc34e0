// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PathEntity): MPCore uses it only as a type;
// here it holds the point the path leads to.
package net.minecraft.server.v1_11_R1;

public class PathEntity {

	private final double x;
	private final double y;
	private final double z;

	public PathEntity(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}
}

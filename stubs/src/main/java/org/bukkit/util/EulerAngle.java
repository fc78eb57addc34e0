// Stand-in for the Bukkit API (org.bukkit.util.EulerAngle): only the members MPCore calls.
package org.bukkit.util;

/**
 * An immutable rotation in radians around the x, y and z axes (armor stand poses).
 */
public class EulerAngle {

	private final double x;
	private final double y;
	private final double z;

	public EulerAngle(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EulerAngle)) {
			return false;
		}
		EulerAngle that = (EulerAngle) o;
		return Double.compare(that.x, x) == 0 && Double.compare(that.y, y) == 0 && Double.compare(that.z, z) == 0;
	}

	@Override
	public int hashCode() {
		long h = Double.doubleToLongBits(x);
		h = 31 * h + Double.doubleToLongBits(y);
		h = 31 * h + Double.doubleToLongBits(z);
		return (int) (h ^ (h >>> 32));
	}

	@Override
	public String toString() {
		return "EulerAngle{" + x + "," + y + "," + z + "}";
	}
}

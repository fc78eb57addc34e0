/*
 * Immutable, serializable holder of the three angle components of a Bukkit EulerAngle, which
 * getEulerAngle converts back. Every setter, add and subtract returns a new instance, so shared
 * values such as ZERO never change.
 */
package me.Welveza.MPCore.Bukkit.util;

import java.io.Serializable;

import org.bukkit.util.EulerAngle;

public class SerializableEulerAngle implements Serializable {

  private static final long serialVersionUID = 1L;
  
  public static final SerializableEulerAngle ZERO = new SerializableEulerAngle(0, 0, 0);
  
  private final double x;
  private final double y;
  private final double z;
  
  public SerializableEulerAngle(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  
  /**
   * Copies the three components, so the result no longer refers to ea.
   */
  public SerializableEulerAngle(EulerAngle ea) {
    this.x = ea.getX();
    this.y = ea.getY();
    this.z = ea.getZ();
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
  
  public SerializableEulerAngle setX(double x) {
    return new SerializableEulerAngle(x, this.y, this.z);
  }
  
  public SerializableEulerAngle setY(double y) {
    return new SerializableEulerAngle(this.x, y, this.z);
  }
  
  public SerializableEulerAngle setZ(double z) {
    return new SerializableEulerAngle(this.x, this.y, z);
  }

  /**
   * Component-wise sum; subtract reuses it with negated arguments.
   */
  public SerializableEulerAngle add(double x, double y, double z) {
    return new SerializableEulerAngle(this.x + x, this.y + y, this.z + z);
  }

  public SerializableEulerAngle subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SerializableEulerAngle angle = (SerializableEulerAngle) o;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
		// matches hashCode, which hashes the same raw bits.
		return Double.compare(angle.x, x) == 0 && Double.compare(angle.y, y) == 0 && Double.compare(angle.z, z) == 0;
  }
  
  @Override
  public int hashCode() {
    // Each component's bit pattern is hashed as a Long and folded in with the factor 31; for
    // example, (0, 0, 0) gives 0.
    int result = Long.valueOf(Double.doubleToLongBits(x)).hashCode();
	  result = 31 * result + Long.valueOf(Double.doubleToLongBits(y)).hashCode();
	  result = 31 * result + Long.valueOf(Double.doubleToLongBits(z)).hashCode();
	  return result;
  }
  
  public EulerAngle getEulerAngle() {
    return new EulerAngle(this.x, this.y, this.z);
  }
  
}

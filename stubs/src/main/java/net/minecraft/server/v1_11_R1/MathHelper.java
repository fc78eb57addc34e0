// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.MathHelper): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class MathHelper {

	public static float sqrt(double value) {
		return (float) Math.sqrt(value);
	}
}

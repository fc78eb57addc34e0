// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.GenericAttributes): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class GenericAttributes {

	public static final IAttribute MOVEMENT_SPEED = new IAttribute() {
		@Override
		public double getDefault() {
			return 0.25D;
		}
	};
}

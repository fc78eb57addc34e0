// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.AttributeInstance): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class AttributeInstance {

	private final double value;

	public AttributeInstance(IAttribute attribute) {
		this.value = attribute.getDefault();
	}

	public double getValue() {
		return this.value;
	}
}

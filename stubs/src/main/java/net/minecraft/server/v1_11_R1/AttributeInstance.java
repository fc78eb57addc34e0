// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.AttributeInstance): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class AttributeInstance {

	private final IAttribute attribute;
	private volatile double value;

	public AttributeInstance(IAttribute attribute) {
		this.attribute = attribute;
		this.value = attribute.getDefault();
	}

	public IAttribute getAttribute() {
		return this.attribute;
	}

	/**
	 * Returns the stored value with no modifiers applied, unlike the game's attributes.
	 */
	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.IAttribute): the type of
// GenericAttributes.MOVEMENT_SPEED, which MPCore passes to getAttributeInstance.
package net.minecraft.server.v1_11_R1;

public interface IAttribute {

	double getDefault();
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumItemSlot): only the constants MPCore names.
package net.minecraft.server.v1_11_R1;

public enum EnumItemSlot {
	MAINHAND
}

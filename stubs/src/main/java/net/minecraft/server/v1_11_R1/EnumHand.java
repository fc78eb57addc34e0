// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumHand): MPCore uses it only as a parameter type.
package net.minecraft.server.v1_11_R1;

public enum EnumHand {
}

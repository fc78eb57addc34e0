// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumHand): MPCore uses it only as a parameter type;
// the stand-in server passes the hand a player right-clicks an entity with.
package net.minecraft.server.v1_11_R1;

public enum EnumHand {
	MAIN_HAND,
	OFF_HAND
}

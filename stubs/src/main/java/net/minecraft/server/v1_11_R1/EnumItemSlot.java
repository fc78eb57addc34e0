// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumItemSlot): the equipment slots of a living
// entity (MPCore names MAINHAND; the stand-in's EntityEquipment uses the rest).
package net.minecraft.server.v1_11_R1;

public enum EnumItemSlot {
	MAINHAND,
	OFFHAND,
	FEET,
	LEGS,
	CHEST,
	HEAD
}

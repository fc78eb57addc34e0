// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumDifficulty): MPCore passes it from
// World.getDifficulty() to PacketPlayOutRespawn.
package net.minecraft.server.v1_11_R1;

public enum EnumDifficulty {
	PEACEFUL, EASY, NORMAL, HARD
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EnumGamemode): MPCore passes it from
// PlayerInteractManager.getGameMode() to PacketPlayOutRespawn.
package net.minecraft.server.v1_11_R1;

public enum EnumGamemode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}

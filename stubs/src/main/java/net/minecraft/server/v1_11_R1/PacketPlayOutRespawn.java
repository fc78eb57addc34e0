// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutRespawn): a plain object holding its
// constructor arguments.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutRespawn implements Packet<PacketListenerPlayOut> {

	private final int dimension;
	private final EnumDifficulty difficulty;
	private final WorldType worldType;
	private final EnumGamemode gameMode;

	public PacketPlayOutRespawn(int dimension, EnumDifficulty difficulty, WorldType worldType, EnumGamemode gameMode) {
		this.dimension = dimension;
		this.difficulty = difficulty;
		this.worldType = worldType;
		this.gameMode = gameMode;
	}
}

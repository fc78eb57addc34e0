// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PlayerInteractManager): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class PlayerInteractManager {

	private final EnumGamemode gameMode;

	public PlayerInteractManager(EnumGamemode gameMode) {
		this.gameMode = gameMode;
	}

	public EnumGamemode getGameMode() {
		return this.gameMode;
	}
}

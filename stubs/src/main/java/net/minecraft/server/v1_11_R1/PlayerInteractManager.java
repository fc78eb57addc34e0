// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PlayerInteractManager): holds the player's game mode.
package net.minecraft.server.v1_11_R1;

public class PlayerInteractManager {

	private EnumGamemode gameMode;

	public PlayerInteractManager(EnumGamemode gameMode) {
		this.gameMode = gameMode;
	}

	public EnumGamemode getGameMode() {
		return this.gameMode;
	}

	public void setGameMode(EnumGamemode gameMode) {
		this.gameMode = gameMode;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.MinecraftKey): the SoundCanceller calls its
// public a() by name to get the sound name.
package net.minecraft.server.v1_11_R1;

public class MinecraftKey {

	private final String key;

	public MinecraftKey(String key) {
		this.key = key;
	}

	public String a() {
		return this.key;
	}
}

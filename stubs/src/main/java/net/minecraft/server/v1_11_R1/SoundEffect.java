// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.SoundEffect): a sound by its key. The
// SoundCanceller reads its private MinecraftKey field "b" by name.
package net.minecraft.server.v1_11_R1;

public class SoundEffect {

	private final MinecraftKey b;

	public SoundEffect(MinecraftKey key) {
		this.b = key;
	}

	public MinecraftKey getKey() {
		return this.b;
	}
}

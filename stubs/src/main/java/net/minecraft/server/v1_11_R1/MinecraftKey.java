// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.MinecraftKey): a resource name such as a sound's
// "entity.generic.explode". The SoundCanceller calls its public a() by name to get the sound name.
package net.minecraft.server.v1_11_R1;

public class MinecraftKey {

	private final String key;

	public MinecraftKey(String key) {
		this.key = key;
	}

	public String a() {
		return this.key;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MinecraftKey && ((MinecraftKey) obj).key.equals(this.key);
	}

	@Override
	public int hashCode() {
		return this.key.hashCode();
	}

	@Override
	public String toString() {
		return "minecraft:" + this.key;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutCustomSoundEffect): a plain
// object holding its constructor arguments. The SoundCanceller reads and writes the private fields
// a (sound name), c, d, e (coordinates times 8), f (volume) and g (pitch) by name.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutCustomSoundEffect implements Packet<PacketListenerPlayOut> {

	private String a;
	private int c;
	private int d;
	private int e;
	private float f;
	private float g;

	public PacketPlayOutCustomSoundEffect(String sound, double x, double y, double z, float volume, float pitch) {
		this.a = sound;
		this.c = (int) (x * 8.0D);
		this.d = (int) (y * 8.0D);
		this.e = (int) (z * 8.0D);
		this.f = volume;
		this.g = pitch;
	}

	/** The sound name (as a listener may have left it). */
	public String getSoundName() {
		return this.a;
	}
}

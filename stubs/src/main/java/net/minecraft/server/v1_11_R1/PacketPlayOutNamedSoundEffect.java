// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketPlayOutNamedSoundEffect): a plain
// object holding its constructor arguments. The SoundCanceller reads the private fields a (the
// SoundEffect), c, d, e (coordinates times 8), f (volume) and g (pitch) by name.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutNamedSoundEffect implements Packet<PacketListenerPlayOut> {

	private SoundEffect a;
	private int c;
	private int d;
	private int e;
	private float f;
	private float g;

	public PacketPlayOutNamedSoundEffect(SoundEffect sound, double x, double y, double z, float volume, float pitch) {
		this.a = sound;
		this.c = (int) (x * 8.0D);
		this.d = (int) (y * 8.0D);
		this.e = (int) (z * 8.0D);
		this.f = volume;
		this.g = pitch;
	}

	/** The sound (as a listener may have left it). */
	public SoundEffect getSound() {
		return this.a;
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityCreeper): only the members MPCore calls.
// b(NBTTagCompound) writes the entity to NBT and a(NBTTagCompound) reads it back; NMS.setEntityNBT
// finds a(NBTTagCompound) through getMethods(), so both are public.
package net.minecraft.server.v1_11_R1;

public class EntityCreeper extends EntityMonster {

	private boolean ignited;

	public EntityCreeper(World world) {
		super(world);
	}

	public void b(NBTTagCompound tag) {
		tag.setBoolean("ignited", this.ignited);
	}

	public void a(NBTTagCompound tag) {
		this.ignited = tag.getBoolean("ignited");
	}
}

// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntitySlime): a slime, with its size.
package net.minecraft.server.v1_11_R1;

public class EntitySlime extends EntityInsentient {

	private int size = 1;

	public EntitySlime(World world) {
		super(world);
	}

	public int getSize() {
		return this.size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	protected double getPassengerHeight() {
		return 0.5D * this.size;
	}
}

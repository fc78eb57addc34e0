// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityTameableAnimal): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityTameableAnimal extends EntityAnimal {

	private boolean sitting;

	public EntityTameableAnimal(World world) {
		super(world);
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}
}

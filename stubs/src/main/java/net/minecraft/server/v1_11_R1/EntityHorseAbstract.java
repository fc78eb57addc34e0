// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseAbstract): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityHorseAbstract extends EntityAnimal {

	public EntityHorseAbstract(World world) {
		super(world);
	}
}

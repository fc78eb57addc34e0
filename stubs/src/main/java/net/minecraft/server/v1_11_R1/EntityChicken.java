// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityChicken): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityChicken extends EntityAnimal {

	public EntityChicken(World world) {
		super(world);
	}
}

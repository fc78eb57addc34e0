// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHorseChestedAbstract): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public abstract class EntityHorseChestedAbstract extends EntityHorseAbstract {

	public EntityHorseChestedAbstract(World world) {
		super(world);
	}
}

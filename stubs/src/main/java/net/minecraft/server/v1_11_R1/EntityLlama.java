// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityLlama): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

public class EntityLlama extends EntityHorseChestedAbstract {

	public EntityLlama(World world) {
		super(world);
	}
}

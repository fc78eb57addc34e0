// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityArmorStand): an armor stand, which MPCore
// spawns through the Bukkit API. It has no AI; its poses and flags are kept by CraftArmorStand.
package net.minecraft.server.v1_11_R1;

public class EntityArmorStand extends EntityLiving {

	public EntityArmorStand(World world) {
		super(world);
	}
}

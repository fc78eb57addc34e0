// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftWaterMob): the base of water mobs (squids).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityWaterAnimal;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.WaterMob;

public class CraftWaterMob extends CraftLivingEntity implements WaterMob {

	public CraftWaterMob(CraftServer server, EntityWaterAnimal entity) {
		super(server, entity);
	}

	@Override
	public EntityWaterAnimal getHandle() {
		return (EntityWaterAnimal) this.entity;
	}
}

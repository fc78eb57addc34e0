// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftPolarBear): a polar bear.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPolarBear;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.PolarBear;

public class CraftPolarBear extends CraftAnimals implements PolarBear {

	public CraftPolarBear(CraftServer server, EntityPolarBear entity) {
		super(server, entity);
	}

	@Override
	public EntityPolarBear getHandle() {
		return (EntityPolarBear) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftPig): a pig (a vehicle: mounting it fires VehicleEnterEvent).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPig;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Pig;

public class CraftPig extends CraftAnimals implements Pig {

	public CraftPig(CraftServer server, EntityPig entity) {
		super(server, entity);
	}

	@Override
	public EntityPig getHandle() {
		return (EntityPig) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftMushroomCow): a mooshroom.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityMushroomCow;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.MushroomCow;

public class CraftMushroomCow extends CraftCow implements MushroomCow {

	public CraftMushroomCow(CraftServer server, EntityMushroomCow entity) {
		super(server, entity);
	}

	@Override
	public EntityMushroomCow getHandle() {
		return (EntityMushroomCow) this.entity;
	}
}

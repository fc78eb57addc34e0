// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftAmbient): the base of ambient mobs (bats).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityAmbient;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Ambient;

public class CraftAmbient extends CraftLivingEntity implements Ambient {

	public CraftAmbient(CraftServer server, EntityAmbient entity) {
		super(server, entity);
	}

	@Override
	public EntityAmbient getHandle() {
		return (EntityAmbient) this.entity;
	}
}

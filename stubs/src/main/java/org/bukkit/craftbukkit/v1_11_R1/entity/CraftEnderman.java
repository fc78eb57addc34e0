// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftEnderman): an enderman.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityEnderman;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Enderman;

public class CraftEnderman extends CraftMonster implements Enderman {

	public CraftEnderman(CraftServer server, EntityEnderman entity) {
		super(server, entity);
	}

	@Override
	public EntityEnderman getHandle() {
		return (EntityEnderman) this.entity;
	}
}

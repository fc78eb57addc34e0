// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftIronGolem): an iron golem.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityIronGolem;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.IronGolem;

public class CraftIronGolem extends CraftGolem implements IronGolem {

	public CraftIronGolem(CraftServer server, EntityIronGolem entity) {
		super(server, entity);
	}

	@Override
	public EntityIronGolem getHandle() {
		return (EntityIronGolem) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftGolem): the base of iron and snow golems.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityGolem;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Golem;

public class CraftGolem extends CraftCreature implements Golem {

	public CraftGolem(CraftServer server, EntityGolem entity) {
		super(server, entity);
	}

	@Override
	public EntityGolem getHandle() {
		return (EntityGolem) this.entity;
	}
}

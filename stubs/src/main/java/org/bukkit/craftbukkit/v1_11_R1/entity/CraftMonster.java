// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftMonster): the base of the hostile mobs.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityMonster;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Monster;

public class CraftMonster extends CraftCreature implements Monster {

	public CraftMonster(CraftServer server, EntityMonster entity) {
		super(server, entity);
	}

	@Override
	public EntityMonster getHandle() {
		return (EntityMonster) this.entity;
	}
}

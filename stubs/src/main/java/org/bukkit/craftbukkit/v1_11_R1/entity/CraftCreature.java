// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftCreature): the base of the mobs that walk to targets.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityCreature;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Creature;

public class CraftCreature extends CraftLivingEntity implements Creature {

	public CraftCreature(CraftServer server, EntityCreature entity) {
		super(server, entity);
	}

	@Override
	public EntityCreature getHandle() {
		return (EntityCreature) this.entity;
	}
}

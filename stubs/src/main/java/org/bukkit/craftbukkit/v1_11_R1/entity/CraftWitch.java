// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftWitch): a witch.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityWitch;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Witch;

public class CraftWitch extends CraftMonster implements Witch {

	public CraftWitch(CraftServer server, EntityWitch entity) {
		super(server, entity);
	}

	@Override
	public EntityWitch getHandle() {
		return (EntityWitch) this.entity;
	}
}

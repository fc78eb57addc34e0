// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftVillager): a villager.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityVillager;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Villager;

public class CraftVillager extends CraftAgeable implements Villager {

	public CraftVillager(CraftServer server, EntityVillager entity) {
		super(server, entity);
	}

	@Override
	public EntityVillager getHandle() {
		return (EntityVillager) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftZombieVillager): a zombie villager.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityZombieVillager;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.ZombieVillager;

public class CraftZombieVillager extends CraftZombie implements ZombieVillager {

	public CraftZombieVillager(CraftServer server, EntityZombieVillager entity) {
		super(server, entity);
	}

	@Override
	public EntityZombieVillager getHandle() {
		return (EntityZombieVillager) this.entity;
	}
}

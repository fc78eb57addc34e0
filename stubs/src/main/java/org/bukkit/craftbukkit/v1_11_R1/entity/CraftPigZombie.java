// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftPigZombie): a zombie pigman.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPigZombie;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.PigZombie;

public class CraftPigZombie extends CraftZombie implements PigZombie {

	public CraftPigZombie(CraftServer server, EntityPigZombie entity) {
		super(server, entity);
	}

	@Override
	public EntityPigZombie getHandle() {
		return (EntityPigZombie) this.entity;
	}
}

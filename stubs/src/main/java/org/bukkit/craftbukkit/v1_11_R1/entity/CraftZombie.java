// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftZombie): a zombie, which can be a
// baby.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityZombie;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftMonster implements Zombie {

	public CraftZombie(CraftServer server, EntityZombie entity) {
		super(server, entity);
	}

	@Override
	public EntityZombie getHandle() {
		return (EntityZombie) this.entity;
	}

	public boolean isBaby() {
		return getHandle().isBaby();
	}

	@Override
	public void setBaby(boolean flag) {
		getHandle().setBaby(flag);
	}
}

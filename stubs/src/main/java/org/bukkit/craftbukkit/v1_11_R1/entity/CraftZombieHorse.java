// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftZombieHorse): a zombie horse.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHorseZombie;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.ZombieHorse;

public class CraftZombieHorse extends CraftAbstractHorse implements ZombieHorse {

	public CraftZombieHorse(CraftServer server, EntityHorseZombie entity) {
		super(server, entity);
	}

	@Override
	public EntityHorseZombie getHandle() {
		return (EntityHorseZombie) this.entity;
	}
}

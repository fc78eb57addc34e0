// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftHusk): a husk.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityZombieHusk;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Husk;

public class CraftHusk extends CraftZombie implements Husk {

	public CraftHusk(CraftServer server, EntityZombieHusk entity) {
		super(server, entity);
	}

	@Override
	public EntityZombieHusk getHandle() {
		return (EntityZombieHusk) this.entity;
	}
}

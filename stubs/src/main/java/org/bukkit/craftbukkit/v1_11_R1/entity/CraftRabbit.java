// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftRabbit): a rabbit.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityRabbit;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Rabbit;

public class CraftRabbit extends CraftAnimals implements Rabbit {

	public CraftRabbit(CraftServer server, EntityRabbit entity) {
		super(server, entity);
	}

	@Override
	public EntityRabbit getHandle() {
		return (EntityRabbit) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftAnimals): the base of the animals.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityAnimal;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Animals;

public class CraftAnimals extends CraftAgeable implements Animals {

	public CraftAnimals(CraftServer server, EntityAnimal entity) {
		super(server, entity);
	}

	@Override
	public EntityAnimal getHandle() {
		return (EntityAnimal) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSkeletonHorse): a skeleton horse.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHorseSkeleton;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.SkeletonHorse;

public class CraftSkeletonHorse extends CraftAbstractHorse implements SkeletonHorse {

	public CraftSkeletonHorse(CraftServer server, EntityHorseSkeleton entity) {
		super(server, entity);
	}

	@Override
	public EntityHorseSkeleton getHandle() {
		return (EntityHorseSkeleton) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSkeleton): a skeleton.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySkeleton;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Skeleton;

public class CraftSkeleton extends CraftMonster implements Skeleton {

	public CraftSkeleton(CraftServer server, EntitySkeleton entity) {
		super(server, entity);
	}

	@Override
	public EntitySkeleton getHandle() {
		return (EntitySkeleton) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftWitherSkeleton): a wither skeleton.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySkeletonWither;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.WitherSkeleton;

public class CraftWitherSkeleton extends CraftMonster implements WitherSkeleton {

	public CraftWitherSkeleton(CraftServer server, EntitySkeletonWither entity) {
		super(server, entity);
	}

	@Override
	public EntitySkeletonWither getHandle() {
		return (EntitySkeletonWither) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftBlaze): a blaze.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityBlaze;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Blaze;

public class CraftBlaze extends CraftMonster implements Blaze {

	public CraftBlaze(CraftServer server, EntityBlaze entity) {
		super(server, entity);
	}

	@Override
	public EntityBlaze getHandle() {
		return (EntityBlaze) this.entity;
	}
}

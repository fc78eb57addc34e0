// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftWither): a wither.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityWither;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Wither;

public class CraftWither extends CraftMonster implements Wither {

	public CraftWither(CraftServer server, EntityWither entity) {
		super(server, entity);
	}

	@Override
	public EntityWither getHandle() {
		return (EntityWither) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftMagmaCube): a magma cube.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityMagmaCube;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.MagmaCube;

public class CraftMagmaCube extends CraftSlime implements MagmaCube {

	public CraftMagmaCube(CraftServer server, EntityMagmaCube entity) {
		super(server, entity);
	}

	@Override
	public EntityMagmaCube getHandle() {
		return (EntityMagmaCube) this.entity;
	}
}

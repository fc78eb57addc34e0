// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSquid): a squid.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySquid;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Squid;

public class CraftSquid extends CraftWaterMob implements Squid {

	public CraftSquid(CraftServer server, EntitySquid entity) {
		super(server, entity);
	}

	@Override
	public EntitySquid getHandle() {
		return (EntitySquid) this.entity;
	}
}

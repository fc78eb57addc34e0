// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftCow): a cow.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityCow;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Cow;

public class CraftCow extends CraftAnimals implements Cow {

	public CraftCow(CraftServer server, EntityCow entity) {
		super(server, entity);
	}

	@Override
	public EntityCow getHandle() {
		return (EntityCow) this.entity;
	}
}

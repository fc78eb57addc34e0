// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftCreeper): only the
// members MPCore calls.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityCreeper;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Creeper;

public abstract class CraftCreeper extends CraftLivingEntity implements Creeper {

	public CraftCreeper(CraftServer server, EntityCreeper entity) {
		super(server, entity);
	}

	@Override
	public EntityCreeper getHandle() {
		return (EntityCreeper) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftCreeper): a creeper, which can be
// powered (charged).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityCreeper;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Creeper;

public class CraftCreeper extends CraftMonster implements Creeper {

	public CraftCreeper(CraftServer server, EntityCreeper entity) {
		super(server, entity);
	}

	@Override
	public EntityCreeper getHandle() {
		return (EntityCreeper) this.entity;
	}

	public boolean isPowered() {
		return getHandle().isPowered();
	}

	@Override
	public void setPowered(boolean value) {
		// No CreeperPowerEvent is fired here; CraftBukkit fires one and skips a cancelled change.
		getHandle().setPowered(value);
	}
}

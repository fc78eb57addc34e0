// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSnowman): a snow golem; a "derp"
// one has no pumpkin on its head.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySnowman;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Snowman;

public class CraftSnowman extends CraftGolem implements Snowman {

	public CraftSnowman(CraftServer server, EntitySnowman entity) {
		super(server, entity);
	}

	@Override
	public EntitySnowman getHandle() {
		return (EntitySnowman) this.entity;
	}

	public boolean isDerp() {
		return !getHandle().hasPumpkin();
	}

	@Override
	public void setDerp(boolean derpMode) {
		getHandle().setHasPumpkin(!derpMode);
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSnowball): a thrown snowball.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySnowball;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Snowball;

public class CraftSnowball extends CraftProjectile implements Snowball {

	public CraftSnowball(CraftServer server, EntitySnowball entity) {
		super(server, entity);
	}

	@Override
	public EntitySnowball getHandle() {
		return (EntitySnowball) this.entity;
	}
}

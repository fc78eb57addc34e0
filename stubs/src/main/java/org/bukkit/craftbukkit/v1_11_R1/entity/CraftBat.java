// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftBat): a bat.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityBat;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Bat;

/**
 * Unlike CraftBukkit's CraftBat, this stub defines no isAwake or setAwake.
 */
public class CraftBat extends CraftAmbient implements Bat {

	public CraftBat(CraftServer server, EntityBat entity) {
		super(server, entity);
	}

	@Override
	public EntityBat getHandle() {
		return (EntityBat) this.entity;
	}
}

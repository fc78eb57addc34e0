// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftMule): a mule.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHorseMule;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Mule;

public class CraftMule extends CraftChestedHorse implements Mule {

	public CraftMule(CraftServer server, EntityHorseMule entity) {
		super(server, entity);
	}

	@Override
	public EntityHorseMule getHandle() {
		return (EntityHorseMule) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftOcelot): an ocelot.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityOcelot;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Ocelot;

public class CraftOcelot extends CraftTameableAnimal implements Ocelot {

	public CraftOcelot(CraftServer server, EntityOcelot entity) {
		super(server, entity);
	}

	@Override
	public EntityOcelot getHandle() {
		return (EntityOcelot) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftChicken): a chicken.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityChicken;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Chicken;

public class CraftChicken extends CraftAnimals implements Chicken {

	public CraftChicken(CraftServer server, EntityChicken entity) {
		super(server, entity);
	}

	@Override
	public EntityChicken getHandle() {
		return (EntityChicken) this.entity;
	}
}

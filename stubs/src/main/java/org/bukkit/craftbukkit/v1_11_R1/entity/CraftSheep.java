// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSheep): a sheep, with the colour of
// its wool (white by default, which DyeColor here has no constant for: null).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySheep;

import org.bukkit.DyeColor;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftAnimals implements Sheep {

	private volatile DyeColor color;

	public CraftSheep(CraftServer server, EntitySheep entity) {
		super(server, entity);
	}

	@Override
	public EntitySheep getHandle() {
		return (EntitySheep) this.entity;
	}

	public DyeColor getColor() {
		return this.color;
	}

	@Override
	public void setColor(DyeColor color) {
		this.color = color;
	}
}

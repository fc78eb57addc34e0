// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSlime): a slime, with its size.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySlime;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Slime;

public class CraftSlime extends CraftLivingEntity implements Slime {

	public CraftSlime(CraftServer server, EntitySlime entity) {
		super(server, entity);
	}

	@Override
	public EntitySlime getHandle() {
		return (EntitySlime) this.entity;
	}

	public int getSize() {
		return getHandle().getSize();
	}

	@Override
	public void setSize(int size) {
		getHandle().setSize(size);
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity): only
// the members MPCore calls.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityLiving;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.LivingEntity;

public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {

	private boolean removeWhenFarAway = true;

	public CraftLivingEntity(CraftServer server, EntityLiving entity) {
		super(server, entity);
	}

	@Override
	public EntityLiving getHandle() {
		return (EntityLiving) this.entity;
	}

	@Override
	public void setRemoveWhenFarAway(boolean remove) {
		this.removeWhenFarAway = remove;
	}
}

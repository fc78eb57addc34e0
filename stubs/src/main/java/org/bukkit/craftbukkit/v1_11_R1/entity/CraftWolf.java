// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftWolf): a wolf, which can sit and
// wears a collar (red by default).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityWolf;

import org.bukkit.DyeColor;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Wolf;

public class CraftWolf extends CraftTameableAnimal implements Wolf {

	/**
	 * Held on this wrapper, not on the handle as in CraftBukkit, so a new wrapper of the same wolf
	 * starts red.
	 */
	private volatile DyeColor collarColor = DyeColor.RED;

	public CraftWolf(CraftServer server, EntityWolf entity) {
		super(server, entity);
	}

	@Override
	public EntityWolf getHandle() {
		return (EntityWolf) this.entity;
	}

	public boolean isSitting() {
		return getHandle().isSitting();
	}

	@Override
	public void setSitting(boolean sitting) {
		getHandle().setSitting(sitting);
	}

	public DyeColor getCollarColor() {
		return this.collarColor;
	}

	@Override
	public void setCollarColor(DyeColor color) {
		this.collarColor = color;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftChestedHorse): a horse-like animal
// that can carry a chest (mule, llama).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHorseChestedAbstract;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.ChestedHorse;

public class CraftChestedHorse extends CraftAbstractHorse implements ChestedHorse {

	/**
	 * Stored in this wrapper only, whereas CraftBukkit keeps the chest flag on the handle.
	 */
	private boolean carryingChest;

	public CraftChestedHorse(CraftServer server, EntityHorseChestedAbstract entity) {
		super(server, entity);
	}

	@Override
	public EntityHorseChestedAbstract getHandle() {
		return (EntityHorseChestedAbstract) this.entity;
	}

	public boolean isCarryingChest() {
		return this.carryingChest;
	}

	public void setCarryingChest(boolean chest) {
		this.carryingChest = chest;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftHorse): a horse, whose inventory
// holds a saddle (slot 0) and armour (slot 1).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityHorse;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;

public class CraftHorse extends CraftAbstractHorse implements Horse {

	public CraftHorse(CraftServer server, EntityHorse entity) {
		super(server, entity);
	}

	@Override
	public EntityHorse getHandle() {
		return (EntityHorse) this.entity;
	}

	@Override
	protected CraftInventoryAbstractHorse createInventory() {
		return new CraftInventoryHorse(this);
	}

	@Override
	public CraftInventoryHorse getInventory() {
		return (CraftInventoryHorse) super.getInventory();
	}

	/** A horse's inventory: slot 0 saddle, slot 1 armour. */
	public static class CraftInventoryHorse extends CraftInventoryAbstractHorse implements HorseInventory {

		public CraftInventoryHorse(InventoryHolder holder) {
			super(holder, 2, "Horse");
		}
	}
}

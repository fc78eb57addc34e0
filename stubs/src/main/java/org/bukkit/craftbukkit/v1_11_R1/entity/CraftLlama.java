// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftLlama): a llama, whose inventory
// slot 1 holds its decor (a carpet).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityLlama;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Llama;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.LlamaInventory;

public class CraftLlama extends CraftChestedHorse implements Llama {

	public CraftLlama(CraftServer server, EntityLlama entity) {
		super(server, entity);
	}

	@Override
	public EntityLlama getHandle() {
		return (EntityLlama) this.entity;
	}

	@Override
	protected CraftInventoryAbstractHorse createInventory() {
		return new CraftInventoryLlama(this);
	}

	@Override
	public CraftInventoryLlama getInventory() {
		return (CraftInventoryLlama) super.getInventory();
	}

	/** A llama's inventory: slot 0 saddle (unused), slot 1 decor. */
	public static class CraftInventoryLlama extends CraftInventoryAbstractHorse implements LlamaInventory {

		public CraftInventoryLlama(InventoryHolder holder) {
			super(holder, 2, "Llama");
		}
	}
}

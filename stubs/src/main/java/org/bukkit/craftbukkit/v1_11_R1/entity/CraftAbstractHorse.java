// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftAbstractHorse): a horse-like
// animal: tameable, a vehicle (mounting it fires VehicleEnterEvent), with an inventory whose slot 0 is the
// saddle.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityHorseAbstract;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftInventory;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.inventory.AbstractHorseInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftAbstractHorse extends CraftAnimals implements AbstractHorse {

	private CraftInventoryAbstractHorse inventory;

	public CraftAbstractHorse(CraftServer server, EntityHorseAbstract entity) {
		super(server, entity);
	}

	@Override
	public EntityHorseAbstract getHandle() {
		return (EntityHorseAbstract) this.entity;
	}

	/** The inventory this kind of horse has; made once, on first use. */
	protected CraftInventoryAbstractHorse createInventory() {
		return new CraftInventoryAbstractHorse(this, 2, "Horse");
	}

	@Override
	public CraftInventoryAbstractHorse getInventory() {
		if (this.inventory == null) {
			this.inventory = createInventory();
		}
		return this.inventory;
	}

	public boolean isTamed() {
		return getHandle().isTamed();
	}

	/** Untaming also forgets the owner. */
	@Override
	public void setTamed(boolean tame) {
		getHandle().setTamed(tame);
		if (!tame) {
			getHandle().setOwnerUUID(null);
		}
	}

	public UUID getOwnerUUID() {
		return getHandle().getOwnerUUID();
	}

	public AnimalTamer getOwner() {
		return CraftTameableAnimal.findOwner(getOwnerUUID());
	}

	/** Setting an owner tames it; null forgets the owner. */
	@Override
	public void setOwner(AnimalTamer tamer) {
		if (tamer == null) {
			getHandle().setOwnerUUID(null);
			return;
		}
		setTamed(true);
		getHandle().setOwnerUUID(CraftTameableAnimal.tamerId(tamer));
	}

	/** The inventory of a horse-like animal: slot 0 is the saddle. */
	public static class CraftInventoryAbstractHorse extends CraftInventory implements AbstractHorseInventory {

		public CraftInventoryAbstractHorse(InventoryHolder holder, int size, String title) {
			super(holder, size, title);
		}

		public ItemStack getSaddle() {
			return getItem(0);
		}

		@Override
		public void setSaddle(ItemStack stack) {
			setItem(0, stack);
		}
	}
}

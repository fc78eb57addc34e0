/*
 * Sets up the MULE pet as an adult mule tamed by its owner and fitted with a saddle in inventory
 * slot 0.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Player;

public class MulePet extends Pet {
	public MulePet(final Player owner) {
		super(owner, PetType.MULE);
	}

	@Override
	public void setPet() {
		super.setPet();
		Mule entity = (Mule) this.entity;
		entity.setAdult();
		// The mule is tamed and owned by the pet's player before the saddle is placed.
		entity.setTamed(true);
		entity.setOwner(player);
		entity.getInventory().setItem(0, new ItemCreator(Material.SADDLE).Create());
	}
}

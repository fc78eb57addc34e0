/*
 * Turns the JUNIOR_VILLAGER pet into a baby villager once the base Pet setup has run.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class JuniorVillagerPet extends Pet {
	public JuniorVillagerPet(final Player owner) {
		super(owner, PetType.JUNIOR_VILLAGER);
	}

	@Override
	public void setPet() {
		super.setPet();
		// The cast relies on the base setup having produced a Villager entity.
		Villager entity = (Villager) this.entity;
		entity.setBaby();
	}
}

/*
 * Turns the JUNIOR_PIG pet into a baby after base Pet setup, where PigPet sets the adult form
 * instead.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;

public class JuniorPigPet extends Pet {
	public JuniorPigPet(Player owner) {
		super(owner, PetType.JUNIOR_PIG);
	}

	@Override
	public void setPet() {
		super.setPet();
		Pig entity = (Pig) this.entity;
		entity.setBaby();
	}
}

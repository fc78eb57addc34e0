/*
 * Sets the PIG pet to its adult form after base setup, where JuniorPigPet uses a baby.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;

public class PigPet extends Pet {
	public PigPet(Player owner) {
		super(owner, PetType.PIG);
	}

	@Override
	public void setPet() {
		super.setPet();
		Pig entity = (Pig) this.entity;
		entity.setAdult();
	}
}

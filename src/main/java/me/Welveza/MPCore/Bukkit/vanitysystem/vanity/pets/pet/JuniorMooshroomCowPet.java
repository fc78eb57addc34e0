/*
 * Makes the JUNIOR_MOOSHROOM_COW pet a baby after base setup; unlike MooshroomCowPet it has no
 * update override, so it leaves no mushroom trail.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Player;

public class JuniorMooshroomCowPet extends Pet {
	public JuniorMooshroomCowPet(final Player owner) {
		super(owner, PetType.JUNIOR_MOOSHROOM_COW);
	}

	@Override
	public void setPet() {
		super.setPet();
		MushroomCow entity = (MushroomCow) this.entity;
		entity.setBaby();
	}
}

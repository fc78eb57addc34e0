/*
 * Makes the JUNIOR_HORSE pet a baby horse once the base Pet setup has run.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class JuniorHorsePet extends Pet {
	public JuniorHorsePet(final Player owner) {
		super(owner, PetType.JUNIOR_HORSE);
	}

	@Override
	public void setPet() {
		super.setPet();
		// The cast throws ClassCastException if the base setup left anything but a Horse in the
		// entity field.
		Horse entity = (Horse) this.entity;
		entity.setBaby();
	}
}

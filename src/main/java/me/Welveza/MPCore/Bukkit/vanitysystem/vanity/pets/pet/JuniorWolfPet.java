/*
 * Sets up the JUNIOR_WOLF pet as a baby wolf tamed by its owner, standing, with a purple collar.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;

public class JuniorWolfPet extends Pet {
	public JuniorWolfPet(final Player owner) {
		super(owner, PetType.JUNIOR_WOLF);
	}

	@Override
	public void setPet() {
		super.setPet();
		Wolf entity = (Wolf) this.entity;
		entity.setBaby();
		entity.setTamed(true);
		entity.setOwner(player);
		// Sitting is set to false so the tamed wolf is not left sitting after setup.
		entity.setSitting(false);
		entity.setCollarColor(DyeColor.PURPLE);
	}
}

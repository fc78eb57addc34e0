/*
 * Shrinks the JUNIOR_MAGMA_CUBE pet to size 2 after the base Pet setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;

public class JuniorMagmaCubePet extends Pet {
	public JuniorMagmaCubePet(final Player owner) {
		super(owner, PetType.JUNIOR_MAGMA_CUBE);
	}

	@Override
	public void setPet() {
		super.setPet();
		MagmaCube entity = (MagmaCube) this.entity;
		// Size 2 is smaller than the 6 that MagmaCubePet gives the full-size pet.
		entity.setSize(2);
	}
}

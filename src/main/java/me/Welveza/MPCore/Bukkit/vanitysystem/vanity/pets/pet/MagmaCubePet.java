/*
 * Grows the MAGMA_CUBE pet to size 6 after the base Pet setup, against size 2 for
 * JuniorMagmaCubePet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;

public class MagmaCubePet extends Pet {
	public MagmaCubePet(final Player owner) {
		super(owner, PetType.MAGMA_CUBE);
	}

	@Override
	public void setPet() {
		super.setPet();
		MagmaCube entity = (MagmaCube) this.entity;
		entity.setSize(6);
	}
}

/*
 * Turns the JUNIOR_ZOMBIE_PIGMAN pet into a baby after the base Pet setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;

public class JuniorZombiePigmanPet extends Pet {
	public JuniorZombiePigmanPet(final Player owner) {
		super(owner, PetType.JUNIOR_ZOMBIE_PIGMAN);
	}

	@Override
	public void setPet() {
		super.setPet();
		PigZombie entity = (PigZombie) this.entity;
		// PigZombie is set through setBaby(true), as with the other zombie pets.
		entity.setBaby(true);
	}
}

/*
 * Turns the JUNIOR_ZOMBIE pet into a baby zombie after base setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;

public class JuniorZombiePet extends Pet {
	public JuniorZombiePet(final Player owner) {
		super(owner, PetType.JUNIOR_ZOMBIE);
	}

	@Override
	public void setPet() {
		super.setPet();
		Zombie entity = (Zombie) this.entity;
		// Zombie is set with setBaby(true), not the no-argument setBaby the Ageable pets use.
		entity.setBaby(true);
	}
}

/*
 * Turns the JUNIOR_RABBIT pet into a baby after the base Pet setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;

public class JuniorRabbitPet extends Pet {
	public JuniorRabbitPet(Player owner) {
		super(owner, PetType.JUNIOR_RABBIT);
	}

	@Override
	public void setPet() {
		super.setPet();
		// The cast expects the base setup to have spawned a Rabbit.
		Rabbit entity = (Rabbit) this.entity;
		entity.setBaby();
	}
}

/*
 * Turns the JUNIOR_OCELOT pet into a baby once the base Pet setup has run.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;

public class JuniorOcelotPet extends Pet {
	public JuniorOcelotPet(Player owner) {
		super(owner, PetType.JUNIOR_OCELOT);
	}

	@Override
	public void setPet() {
		super.setPet();
		// The cast relies on the base setup having produced an Ocelot entity.
		Ocelot entity = (Ocelot) this.entity;
		entity.setBaby();
	}
}

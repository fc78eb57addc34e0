/*
 * A cow pet for a player. Pet sets it up, and then it is made an adult.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Cow;
import org.bukkit.entity.Player;

public class CowPet extends Pet {
	
	public CowPet(Player player) {
		super(player, PetType.COW);
	}

	@Override
	public void setPet() {
		// The cast below needs entity to be a Cow once super.setPet returns.
		super.setPet();
		((Cow) entity).setAdult();
	}
}

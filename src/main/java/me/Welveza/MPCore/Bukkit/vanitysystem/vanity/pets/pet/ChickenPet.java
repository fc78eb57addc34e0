/*
 * A chicken pet for a player. It runs Pet's setup and then forces the chicken to be an adult.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;

public class ChickenPet extends Pet {
	
	public ChickenPet(Player player) {
		super(player, PetType.CHICKEN);
	}
	
	@Override
	public void setPet() {
		// setAdult runs after super.setPet, so it acts on the entity left by the inherited setup.
		super.setPet();
        ((Chicken) entity).setAdult();
	}
}

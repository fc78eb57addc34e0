/*
 * A baby chicken pet for a player. It uses Pet's setup and then turns the entity into a baby.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;

public class JuniorChickenPet extends Pet {
	
	public JuniorChickenPet(Player player) {
		super(player, PetType.JUNIOR_CHICKEN);
	}
	
	@Override
	public void setPet() {
		// setBaby runs after super.setPet, so the baby state applies to the entity set up there.
		super.setPet();
        ((Chicken) entity).setBaby();
	}
}

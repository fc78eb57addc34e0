/*
 * A cave spider pet for a player. It only passes the CAVE_SPIDER type to Pet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class CaveSpiderPet extends Pet {
	
	public CaveSpiderPet(Player player) {
		super(player, PetType.CAVE_SPIDER);
	}
	
}

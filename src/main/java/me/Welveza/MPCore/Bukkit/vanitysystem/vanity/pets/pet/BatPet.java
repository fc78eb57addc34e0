/*
 * A bat pet for a player. All of its behaviour comes from Pet with the BAT type.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class BatPet extends Pet {
	
	public BatPet(Player player) {
		super(player, PetType.BAT);
	}
	
}

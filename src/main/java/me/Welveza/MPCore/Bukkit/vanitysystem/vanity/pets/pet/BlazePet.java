/*
 * A blaze pet for a player. It passes the BLAZE type to Pet, and its setPet only runs the
 * inherited setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class BlazePet extends Pet {
	
	public BlazePet(Player player) {
		super(player, PetType.BLAZE);
	}
	
	@Override
	public void setPet() {
		super.setPet();
	}
}

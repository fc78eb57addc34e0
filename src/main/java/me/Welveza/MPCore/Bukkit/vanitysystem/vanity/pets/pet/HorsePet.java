/*
 * A horse pet for a player. After Pet's setup, it makes the horse an adult, tames it to the owner
 * and gives it a saddle.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

public class HorsePet extends Pet {
	
	public HorsePet(Player player) {
		super(player, PetType.HORSE);
	}
	
	@Override
	public void setPet() {
		super.setPet();
		
        ((Horse) entity).setAdult();
        Horse horse = (Horse) entity;
        // Taming and setting the owner tie the horse to this player, and the saddle is what makes
        // it rideable.
        horse.setTamed(true);
        horse.setOwner(player);
        horse.getInventory().setSaddle(new ItemCreator(Material.SADDLE).Create());
	}

}

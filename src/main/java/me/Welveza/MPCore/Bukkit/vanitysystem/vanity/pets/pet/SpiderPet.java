package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

/**
 * Uses only the base Pet behaviour for PetType.SPIDER.
 */
public class SpiderPet extends Pet {

    public SpiderPet(Player player) {
        super(player, PetType.SPIDER);
    }

}

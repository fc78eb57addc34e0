/*
 * Pet of type SLENDER_MAN with no overrides; spawning, updates and removal all come from Pet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class SlenderManPet extends Pet {

    public SlenderManPet(Player player) {
        super(player, PetType.SLENDER_MAN);
    }

}

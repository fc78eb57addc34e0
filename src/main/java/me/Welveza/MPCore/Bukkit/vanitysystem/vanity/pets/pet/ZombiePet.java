/*
 * Zombie pet that sets the spawned zombie to non-baby after Pet.setPet, so it appears at full
 * size; everything else comes from Pet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;

public class ZombiePet extends Pet {

    public ZombiePet(Player player) {
        super(player, PetType.ZOMBIE);
    }

    @Override
    public void setPet() {
        super.setPet();
        ((Zombie) entity).setBaby(false);
    }

}

/*
 * Slime pet that sets the spawned slime's size to 6 after Pet.setPet; all other behavior comes
 * from Pet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

public class SlimePet extends Pet {

    public SlimePet(Player player) {
        super(player, PetType.SLIME);
    }

    @Override
    public void setPet() {
        super.setPet();
        ((Slime) entity).setSize(6);
    }

}

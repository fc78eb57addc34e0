/*
 * Wolf pet that, once Pet.setPet has spawned it, becomes an adult wolf tamed to the owner,
 * standing and wearing a purple collar.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;

public class WolfPet extends Pet {

    public WolfPet(Player player) {
        super(player, PetType.WOLF);
    }

    @Override
    public void setPet() {
        super.setPet();
        Wolf wolf = (Wolf) this.entity;
        wolf.setAdult();
        wolf.setTamed(true);
        wolf.setOwner(player);
        // Sitting is set to false so the tamed wolf starts out standing.
        wolf.setSitting(false);
        wolf.setCollarColor(DyeColor.PURPLE);
    }

}

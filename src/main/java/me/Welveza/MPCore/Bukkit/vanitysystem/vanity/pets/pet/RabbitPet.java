/*
 * Rabbit pet that forces the spawned rabbit to adult once the shared setup in Pet.setPet has run;
 * all other behavior comes from Pet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;

public class RabbitPet extends Pet {

    public RabbitPet(Player player) {
        super(player, PetType.RABBIT);
    }

    @Override
    public void setPet() {
        super.setPet();
        ((Rabbit) entity).setAdult();
    }
}

/*
 * Zombie horse pet that, after Pet.setPet has spawned the entity, is made adult, tamed to the
 * owning player and saddled.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.ZombieHorse;

public class ZombieHorsePet extends Pet {

    public ZombieHorsePet(Player player) {
        super(player, PetType.ZOMBIE_HORSE);
    }

    @Override
    public void setPet() {
        super.setPet();
        ZombieHorse horse = (ZombieHorse) entity;
        horse.setAdult();
        horse.setTamed(true);
        horse.setOwner(player);
        // Slot 0 of the horse inventory holds the saddle.
        horse.getInventory().setItem(0, new ItemCreator(Material.SADDLE).Create());
    }
}

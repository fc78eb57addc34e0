/*
 * Skeleton horse pet that, after Pet.setPet has spawned the entity, is made adult, tamed to the
 * owning player and saddled.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.SkeletonHorse;

public class SkeletonHorsePet extends Pet {

    public SkeletonHorsePet(Player player) {
        super(player, PetType.SKELETON_HORSE);
    }

    @Override
    public void setPet() {
        super.setPet();
        SkeletonHorse horse = (SkeletonHorse) entity;
        horse.setAdult();
        horse.setTamed(true);
        horse.setOwner(player);
        // Slot 0 of the horse inventory is the saddle slot, so this call puts a saddle on the
        // horse.
        horse.getInventory().setItem(0, new ItemCreator(Material.SADDLE).Create());
    }

}

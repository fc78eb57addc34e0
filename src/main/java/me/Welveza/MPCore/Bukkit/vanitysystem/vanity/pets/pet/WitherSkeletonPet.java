/*
 * Wither skeleton pet that, on every update after Pet's own, shows cloud particles and wool
 * block-crack particles with data byte 15 one block above the entity.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class WitherSkeletonPet extends Pet {

    public WitherSkeletonPet(Player player) {
        super(player, PetType.WITHER_SKELETON);
    }

    @Override
    public void update() {
        super.update();
        ParticleEffect.CLOUD.display(1f, 1f, 1f, 0.1f, 3, entity.getLocation().add(0, 1, 0), 20);
        // BlockData supplies the block type and data byte from which the crack particles are
        // drawn.
        ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.WOOL, (byte) 15), 1f, 1f, 1f, 0.1f, 3, entity.getLocation().add(0, 1, 0), 20);
    }

}

/*
 * Wither pet that adds portal particles one block above the wither on every update call, after
 * Pet's own update.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class WitherPet extends Pet {

    public WitherPet(Player player) {
        super(player, PetType.WITHER);
    }

    @Override
    public void update() {
        super.update();
        ParticleEffect.PORTAL.display(1f, 1f, 1f, 0.1f, 10, entity.getLocation().add(0, 1, 0), 20);
    }
}

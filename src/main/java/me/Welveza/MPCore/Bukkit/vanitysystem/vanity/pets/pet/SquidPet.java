package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;

public class SquidPet extends Pet {

    public SquidPet(Player player) {
        super(player, PetType.SQUID);
    }

    private int particleTick = 0;

    @Override
    public void update() {
        super.update();
        // Particles show on every 10th update; the counter wraps back to 0 at 10.
        if (particleTick == 0) {
            ParticleEffect.WATER_WAKE.display(0.5f, 0.5f, 0.5f, 0.1f, 5, entity.getLocation().add(0, 1, 0), 20);
        }
        particleTick++;
        if (particleTick >= 10) {
            particleTick = 0;
        }
    }

}

package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class VillagerPet extends Pet {

    public VillagerPet(Player player) {
        super(player, PetType.VILLAGER);
    }

    /**
     * Forces the spawned villager to be an adult.
     */
    @Override
    public void setPet() {
        super.setPet();
        ((Villager) entity).setAdult();
    }

    private int particleTick = 0;

    @Override
    public void update() {
        super.update();
        // Both effects fire together on every 20th update; the counter wraps at 20.
        if (particleTick == 0) {
            ParticleEffect.HEART.display(0.3f, 0.3f, 0.3f, 0.1f, 5, entity.getLocation().add(0, 2, 0), 20);
            ParticleEffect.VILLAGER_HAPPY.display(0.3f, 0.3f, 0.3f, 0.1f, 5, entity.getLocation().add(0, 2, 0), 20);
        }
        particleTick++;
        if (particleTick >= 20) {
            particleTick = 0;
        }
    }
}

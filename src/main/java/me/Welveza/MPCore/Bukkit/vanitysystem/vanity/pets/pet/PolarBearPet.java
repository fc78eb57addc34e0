/*
 * Gives the owner a polar bear pet that brings three baby polar bears along. setPet spawns the
 * babies on staggered scheduler ticks and records each one with its EntityFollow in followers.
 * removePet uses that map to stop each follower, unprotect the babies and despawn them. update
 * adds snow particles around the adult bear on every call.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import java.util.HashMap;
import java.util.Map;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.CancelListener;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.EntityFollow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.NMS;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.PolarBear;

public class PolarBearPet extends Pet {

    public PolarBearPet(Player player) {
        super(player, PetType.POLAR_BEAR);
    }

    /**
     * Maps each spawned baby to the EntityFollow that keeps it near the owner; the scheduled tasks
     * fill it and only removePet empties it.
     */
    private final Map<PolarBear, EntityFollow> followers = new HashMap<>();

    @Override
    public void setPet() {
        super.setPet();
        ((PolarBear) entity).setAdult();
        // The babies use delays 0, 1 and 2 ticks, so the three spawns happen on separate ticks.
        for (int i = 0; i < 3; i++) {
            Bukkit.getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
                @Override
                public void run() {
                    // The pet was removed before this baby's turn.
                    if (entity.isDead()) return;
                    PolarBear bear = player.getWorld().spawn(player.getLocation().add(UtilMath.getRandomWithExclusion(-2, 2, 0), 0, UtilMath.getRandomWithExclusion(-2, 2, 0)), PolarBear.class);
                    bear.setBaby();
                    // Any vehicle the bear spawned on is removed so that only the bear itself
                    // remains.
                    if (bear.getVehicle() != null) {
                        bear.getVehicle().remove();
                    }
                    NMS.setSilent(bear);
                    // The bear is added to CancelListener's protected set, and removePet takes it
                    // out again before despawning it.
                    CancelListener.getProtectedEntities().add(bear);
                    followers.put(bear, new EntityFollow(bear, player, 1.0, true));
                }
            }, i);
        }
    }

    @Override
    public void removePet() {
        super.removePet();
        followers.values().forEach(entityFollow -> entityFollow.unfollow(VanityPlayer.instanceOf(player)));
        followers.keySet().forEach(bear -> {
            CancelListener.getProtectedEntities().remove(bear);
            bear.remove();
        });
        // Clearing the map lets a later setPet start with no leftover followers.
        followers.clear();
    }

    @Override
    public void update() {
        super.update();
        ParticleEffect.SNOW_SHOVEL.display(1f, 1f, 1f, 0.1f, 10, entity.getLocation().add(0, 1, 0), 20);
    }

}

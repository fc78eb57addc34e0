/*
 * Each run draws a line of enchantment particles from 1.5 blocks above every configured
 * enchantment table to 1 block above the brewing stand, centred on both blocks. It uses the 30
 * points from getParticleLine and gives each particle a slight downward direction.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import java.util.Set;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

final class EnchantmentTableParticleTask extends BukkitRunnable {
    public void run() {
        for (Location l : VanitySettings.getBlendEnchantmentTables()) {
            Set<Location> locs = Blend.getParticleLine(l.clone().add(0.5D, 1.5D, 0.5D), VanitySettings.getBlendBrewingStandLocation().clone().add(0.5D, 1.0D, 0.5D), 30);
            for (Location loc : locs) {
                ParticleEffect.ENCHANTMENT_TABLE.display(new Vector(0.0D, -0.5D, 0.0D), 1.0F, loc, 20.0D);
            }
        }
    }
}

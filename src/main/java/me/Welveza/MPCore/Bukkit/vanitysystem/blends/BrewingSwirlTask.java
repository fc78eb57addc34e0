/*
 * Each run draws a two-armed spiral of purple and fuchsia particles with water splashes rising
 * from the stand, turned by π/8 more than the last. Once the angle passes 3π, after about 25 runs,
 * it cancels. It then shows an explosion with a sound and schedules BlendRevealTask for the next
 * tick.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

final class BrewingSwirlTask extends BukkitRunnable {
    private double angle = 0.0D;

    public void run() {
        this.angle += Math.PI / 8;
        Location start = VanitySettings.getBlendBrewingStandLocation().clone().add(0.5D, 0.0D, 0.5D);
        for(double t = 0.0D; t <= 2 * Math.PI; t += Math.PI / 8) {
            for(double i = 0.0D; i <= 1.0D; ++i) {
                // The radius shrinks linearly from about 1.26 at t = 0 to 0 at t = 2π while the
                // height rises 0.2 per radian, forming a cone that tapers upward. The values i = 0
                // and i = 1 offset the two arms by π.
                double x = 0.4D * (2 * Math.PI - t) * 0.5D * Math.cos(t + this.angle + i * Math.PI);
                double y = t * 0.2D;
                double z = 0.4D * (2 * Math.PI - t) * 0.5D * Math.sin(t + this.angle + i * Math.PI);
                // start is moved out and back for each point, so it stays at the base, and the
                // explosion is drawn there.
                start.add(x, y, z);
                ParticleEffect.REDSTONE.display(start, Color.PURPLE, 20.0D);
                ParticleEffect.REDSTONE.display(start, Color.FUCHSIA, 20.0D);
                ParticleEffect.WATER_SPLASH.display(new Vector(0, -5, 0), 0.0F, start, 20.0D);
                start.subtract(x, y, z);
            }
        }

        if(this.angle > 3 * Math.PI) {
            this.cancel();
            ParticleEffect.EXPLOSION_HUGE.display(new Vector(0, -5, 0), 0.0F, start, 20.0D);
            Blend.playSound(VanitySettings.getBlendBrewingStandLocation(), 100, Sound.ENTITY_GENERIC_EXPLODE, 10.0F, 1.0F);
            (new BlendRevealTask()).runTaskLater(MPCore.getInstance(), 0L);
        }

    }
}

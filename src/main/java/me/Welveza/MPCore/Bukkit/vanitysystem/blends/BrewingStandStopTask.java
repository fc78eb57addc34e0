/*
 * Empties the brewing stand once a second by writing data 7, 3, 1 and 0, which clears one low bit
 * per step. Each value below 7 plays a splash sound. The task cancels itself on the run that
 * writes 0, four runs in all.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;

final class BrewingStandStopTask extends BukkitRunnable {
    private int level = 7;

    public void run() {
        VanitySettings.getBlendBrewingStandLocation().getBlock().setData((byte)this.level);
        if(this.level < 7) {
            Blend.playSound(VanitySettings.getBlendBrewingStandLocation(), 100, Sound.ENTITY_SPLASH_POTION_THROW, 10.0F, 1.0F);
            }

        if(this.level >= 7) {
            this.level = 3;
            } else if(this.level == 3) {
            this.level = 1;
            } else if(this.level == 1) {
            this.level = 0;
            } else {
            if(this.level <= 0) {
                this.cancel();
                }

            }

        }
    }

/*
 * Empties one side cauldron, picked by its index in the configured list, by writing data 3, 2, 1
 * and 0 on successive runs. It cancels on the run that writes 0.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.scheduler.BukkitRunnable;

final class CauldronFadeTask extends BukkitRunnable {
    private int cauldronIndex;
    private int level = 3;

    CauldronFadeTask(final int cauldronIndex) {
        this.cauldronIndex = cauldronIndex;
    }

    public void run() {
        VanitySettings.getBlendCauldrons().get(this.cauldronIndex).getBlock().setData((byte)this.level);
        if(this.level > 0){
            --this.level;
            } else{
            this.cancel();
            }
        }
    }

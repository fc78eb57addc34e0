/*
 * Fills one side cauldron by writing data 0, 1, 2 and 3 every 10 ticks. On the run that writes 3
 * it cancels and starts that cauldron's pour task one second later. The pour task is stored under
 * cauldron_s2_ plus the index so the reset task can stop it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.scheduler.BukkitRunnable;

final class CauldronStepUpTask extends BukkitRunnable {
    private int cauldronIndex;
    private int level = 0;

    CauldronStepUpTask(int cauldronIndex) {
        this.cauldronIndex = cauldronIndex;
    }

    public void run() {
        VanitySettings.getBlendCauldrons().get(cauldronIndex).getBlock().setData((byte) level);
        if (level < 3) {
            ++level;
        } else {
            this.cancel();
            if (cauldronIndex < VanitySettings.getBlendCauldrons().size()) {
                Blend.tasks.put("cauldron_s2_" + cauldronIndex, (new CauldronPourTask(cauldronIndex)).runTaskTimer(MPCore.getInstance(), 20L, 1L));
            }
        }
    }
}

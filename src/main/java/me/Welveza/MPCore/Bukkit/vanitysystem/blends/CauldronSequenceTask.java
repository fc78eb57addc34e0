/*
 * Starts a CauldronStepUpTask for one side cauldron per run, in list order. On the run after the
 * last cauldron it cancels and stores a CauldronResetTask in cauldronTask, where stopAll can reach
 * it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.scheduler.BukkitRunnable;

final class CauldronSequenceTask extends BukkitRunnable {
    private int index = 0;

    public void run() {
        if(index < VanitySettings.getBlendCauldrons().size()) {
            Blend.tasks.put("cauldron_s1_" + index, (new CauldronStepUpTask(index)).runTaskTimer(MPCore.getInstance(), 0L, 10L));
            }
        if(index < VanitySettings.getBlendCauldrons().size()){
            ++index;
            } else {
            this.cancel();
            Blend.cauldronTask = (new CauldronResetTask()).runTaskTimerAsynchronously(MPCore.getInstance(), 40L, 40L);
            }
        }
    }

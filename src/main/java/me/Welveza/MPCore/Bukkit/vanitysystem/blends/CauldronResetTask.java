/*
 * Every 40 ticks after a 40-tick delay, handles the next side cauldron in order: it cancels and
 * removes that cauldron's pour task and starts its fade. On the run after the last cauldron it
 * cancels itself and starts the brewing swirl and stand-filling tasks. With three cauldrons, for
 * example, that happens on the fourth run.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

final class CauldronResetTask extends BukkitRunnable {
    private int index = 0;

    public void run() {
        if (Blend.tasks.containsKey("cauldron_s2_" + this.index)) {
            BukkitTask t = Blend.tasks.get("cauldron_s2_" + this.index);
            if(t!=null){
                t.cancel();
            }
            Blend.tasks.remove("cauldron_s2_" + this.index);
            }
        if(this.index < VanitySettings.getBlendCauldrons().size()){
            Blend.tasks.put("cauldron_s3_" + this.index, (new CauldronFadeTask(this.index)).runTaskTimer(MPCore.getInstance(), 20L, 10L));
            }
        if(this.index < VanitySettings.getBlendCauldrons().size()){
            ++this.index;
            } else {
            this.cancel();
            Blend.tasks.put("brewing_s1", (new BrewingSwirlTask()).runTaskTimer(MPCore.getInstance(), 0L, 5L));
            Blend.tasks.put("brewing_s1_2", (new BrewingStandTask()).runTaskTimer(MPCore.getInstance(), 0L, 20L));
            }
        }
    }

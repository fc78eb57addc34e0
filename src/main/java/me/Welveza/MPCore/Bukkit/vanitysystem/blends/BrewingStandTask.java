/*
 * Fills the brewing stand once a second by writing data 0, 1, 3 and 7, each value setting one more
 * low bit. From 1 onward each step plays a brewing sound, and the task cancels on the run that
 * writes 7.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;

final class BrewingStandTask extends BukkitRunnable {
  private int stage = 0;

  public void run() {
    VanitySettings.getBlendBrewingStandLocation().getBlock().setData((byte)this.stage);
    if(this.stage > 0) {
      Blend.playSound(VanitySettings.getBlendBrewingStandLocation(), 100, Sound.BLOCK_BREWING_STAND_BREW, 10.0F, 1.0F);
    }

    if(this.stage <= 0) {
      this.stage = 1;
    } else if(this.stage == 1) {
      this.stage = 3;
    } else if(this.stage == 3) {
      this.stage = 7;
    } else {
      if(this.stage >= 7) {
        this.cancel();
      }

    }
  }
}

/*
 * Drains the main cauldron by writing data 3, 2, 1 and 0 on successive runs, cancelling on the run
 * that writes 0.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.scheduler.BukkitRunnable;

final class MainCauldronStopTask extends BukkitRunnable {
  private int level = 3;

  public void run() {
    VanitySettings.getBlendMainCauldronLocation().getBlock().setData((byte)level);
    if(level > 0) {
      --level;
    } else {
      cancel();
    }
  }
}

/*
 * Ends a cycle by cancelling every task, returning to WAITING and restarting the idle effects.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import org.bukkit.scheduler.BukkitRunnable;

final class BlendResetTask extends BukkitRunnable {
  public void run() {
    Blend.stopAll();
    Blend.opening = false;
    Blend.start();
  }
}

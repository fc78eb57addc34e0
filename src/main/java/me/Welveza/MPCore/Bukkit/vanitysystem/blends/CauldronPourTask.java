/*
 * Animates water arcing from one side cauldron to the brewing stand each tick. The arc gains one
 * point per run up to 30 points, with a bucket sound on the first run and a faint rain sound
 * after. Once the arc is complete, the main cauldron's level rises by one, at most to 3, and only
 * once per task. The task keeps drawing the full arc until CauldronResetTask cancels it through
 * its cauldron_s2_ key.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

final class CauldronPourTask extends BukkitRunnable {
  private int cauldronIndex;
  private float height = 1.5F;
  private int steps = 30;
  private int step = 0;
  private boolean finished = false;

  CauldronPourTask(int cauldronIndex) {
    this.cauldronIndex = cauldronIndex;
  }

  public void run() {
    Location a = (VanitySettings.getBlendCauldrons().get(cauldronIndex)).clone().add(0.5D, 0.8D, 0.5D);
    Location b = VanitySettings.getBlendBrewingStandLocation().clone().add(0.5D, 0.0D, 0.5D);
    if (b == null) return;
    if (step == 0) Blend.playSound(a, 100, Sound.ITEM_BUCKET_EMPTY, 10.0F, 1.0F);
    else Blend.playSound(a, 100, Sound.WEATHER_RAIN, 0.1F, 1.0F);
    Vector v = b.toVector().subtract(a.toVector());
    float length = (float) v.length();
    // coefficient of the parabola the water follows between both points
    float curvature = (float) (4.0F * height / Math.pow(length, 2.0D));
    for (int i = 0; i < steps; i++) {
      if( i<step ) {
        Vector offset = v.clone().normalize().multiply((i * length) / steps);
        // With curvature 4h/L², y is 0 at both ends and h at the midpoint. For L = 4 and h = 1.5,
        // the curvature is 0.375, so the point at distance 2 sits 1.5 above the straight line.
        float y = (float) (-curvature * Math.pow((i * length) / steps - (length / 2.0F), 2.0D) + height);
        // a is shifted and then shifted back for each particle, so it stays at the cauldron end.
        a.add(offset).add(0.0D, y, 0.0D);
        ParticleEffect.WATER_WAKE.display(0, 0, 0, 0, 1, a.clone(), 20.0D);
        a.subtract(0.0D, y, 0.0D).subtract(offset);
      }
    }
    if (step < steps) {
      ++step;
    } else if (!finished) {
      finished = true;
      if (VanitySettings.getBlendMainCauldronLocation().getBlock().getData() < 3) {
        byte data = VanitySettings.getBlendMainCauldronLocation().getBlock().getData();
        VanitySettings.getBlendMainCauldronLocation().getBlock().setData((byte) (data + 1));
      }
    }
  }
}

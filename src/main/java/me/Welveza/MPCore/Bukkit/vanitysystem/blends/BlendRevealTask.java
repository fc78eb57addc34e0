/*
 * Finishes an opening. It draws a random item from the pool, records it as the opener's result,
 * switches to FOUND and refreshes every hologram, then takes one blend from the opener and unlocks
 * the item for them. After 100 ticks it starts draining the stand and the main cauldron. Another
 * 100 ticks later, BlendResetTask returns everything to WAITING.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.blends;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Global.api.Blends;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

final class BlendRevealTask extends BukkitRunnable {

    public void run() {
        final BlendItem item = Blend.items.getRandomBlendItem();
        Blend.found = new BlendFound(Blend.opener, new BlendFound.DisplayNameCallback() {
            @Override
            public String prepareDisplayName(Player p) {
                return item.getDisplayName(p);
            }
        }, item.getBlendRarity(), item.getItem().Create());
        Blend.state = Blend.BlendState.FOUND;
        Blend.refreshAll();
        Blends.remove(Blend.opener.getUniqueId(), 1);
        VanityPlayer.instanceOf(Blend.opener).setUnlocked(VanityPlayer.UnlockedType.BLENDS, item.getUnlockName());
        (new BukkitRunnable() {
            public void run() {
                Blend.tasks.put("stop_1", (new BrewingStandStopTask()).runTaskTimer(MPCore.getInstance(), 0L, 20L));
                Blend.tasks.put("stop_2", (new MainCauldronStopTask()).runTaskTimer(MPCore.getInstance(), 0L, 20L));
                (new BlendResetTask()).runTaskLater(MPCore.getInstance(), 100L);
            }
        }).runTaskLater(MPCore.getInstance(), 100L);
    }
}

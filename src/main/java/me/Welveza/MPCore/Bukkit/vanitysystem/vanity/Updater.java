/*
 * Runs two repeating per-tick loops over every vanity player. The first runs asynchronously: it
 * updates each player's miniature, pet and four wardrobe armor slots, then advances their time and
 * rainbow counters. The second runs on the main thread and moves each entity in the player's
 * follow list. enable schedules both loops and keeps their handles so that disable can cancel
 * them.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity;

import java.util.ArrayList;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Updater {

    /**
     * Handles shared by enable and disable, with two added per enable call.
     */
    private static ArrayList<BukkitTask> tasks = new ArrayList<>();

    public static void enable() {
        // A delay of 0 and a period of 1 make this run every tick, off the main thread.
        tasks.add(new BukkitRunnable() {
            @Override
            public final void run() {
                VanityPlayer.getVanityPlayers().values().forEach(player -> {
                    // Each cosmetic is null-checked, so a player without one is skipped for that
                    // slot.
                    if (player.getMiniature() != null) player.getMiniature().update();
                    if (player.getPet() != null) player.getPet().update();
                    if (player.getWardrobe(Wardrobe.WardrobeArmorType.HELMET) != null) player.getWardrobe(Wardrobe.WardrobeArmorType.HELMET).update();
                    if (player.getWardrobe(Wardrobe.WardrobeArmorType.CHESTPLATE) != null) player.getWardrobe(Wardrobe.WardrobeArmorType.CHESTPLATE).update();
                    if (player.getWardrobe(Wardrobe.WardrobeArmorType.LEGGINGS) != null) player.getWardrobe(Wardrobe.WardrobeArmorType.LEGGINGS).update();
                    if (player.getWardrobe(Wardrobe.WardrobeArmorType.BOOTS) != null) player.getWardrobe(Wardrobe.WardrobeArmorType.BOOTS).update();
                    // Runs each tick for every player, whether or not they have any cosmetics.
                    player.addTime(); player.addRainbow();
                });
            }
        }.runTaskTimerAsynchronously(MPCore.getInstance(), 0, 1));

        // Uses runTaskTimer, not the asynchronous variant, so follow() runs on the main server
        // thread.
        tasks.add(new BukkitRunnable() {
            @Override
            public final void run() {
                VanityPlayer.getVanityPlayers().values().forEach(player -> {
                    player.getEntityFollowList().forEach(follow -> follow.follow());
                });
            }
        }.runTaskTimer(MPCore.getInstance(), 0, 1));
    }

    public static void disable() {
        // Cancels each stored handle, which stops both loops from running on later ticks.
        tasks.forEach(task -> task.cancel());
    }

}

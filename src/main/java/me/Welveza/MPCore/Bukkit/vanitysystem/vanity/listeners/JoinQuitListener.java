/*
 * Restores a player's cosmetics on join and clears them on quit; enable() and disable() apply the
 * same two steps to everyone already online, covering players present when the listener starts or
 * stops.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners;

import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        restorePlayer(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        unloadPlayer(player);
    }

    public static void enable() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            restorePlayer(player);
        }
    }

    public static void disable() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            unloadPlayer(player);
        }
    }

    // Shared methods
    private static void restorePlayer(Player player) {
        // Each feature is restored only when its VanitySettings switch is on; the wardrobe step
        // runs once for every WardrobeArmorType, and the head is restored last.
        if(VanitySettings.isVanityPetsEnabled())
            VanityPlayer.instanceOf(player).restorePet();

        if(VanitySettings.isVanityMiniaturesEnabled())
            VanityPlayer.instanceOf(player).restoreMiniature();

        if(VanitySettings.isVanityWardrobeEnabled()) {
            for (Wardrobe.WardrobeArmorType type : Wardrobe.WardrobeArmorType.values()) {
                VanityPlayer.instanceOf(player).restoreWardrobe(type);
            }
        }

        if(VanitySettings.isVanityHeadsEnabled())
            VanityPlayer.instanceOf(player).restoreHead();
    }

    /**
     * Runs whatever the settings say: clearPlayer comes first, then the player's entry is dropped
     * from the UUID-keyed VanityPlayers map.
     */
    private static void unloadPlayer(Player player) {
        VanityPlayer.instanceOf(player).clearPlayer();
        VanityPlayer.getVanityPlayers().remove(player.getUniqueId());
    }
}

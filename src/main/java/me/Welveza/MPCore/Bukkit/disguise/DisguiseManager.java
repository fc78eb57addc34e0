/*
 * Gives incognito players a different name and skin by swapping the game profile on their
 * server-side player handle and resending the packets that make clients redraw them. Every method
 * shares a static list of DisguisedPlayer records, each holding a player's new name and original
 * profile. disguisePlayer adds a record before the swap, and unDisguisePlayer reads the original
 * profile back from it, so it can only restore a player after a successful disguisePlayer. enable
 * and disable apply or remove the disguise for everyone online, and the quit and kick handlers
 * drop a leaving player's record.
 */
package me.Welveza.MPCore.Bukkit.disguise;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.api.PlayerIncognitoAPI;
import me.Welveza.MPCore.Global.api.SkinAPI;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_11_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_11_R1.PacketPlayOutPosition;
import net.minecraft.server.v1_11_R1.PacketPlayOutRespawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class DisguiseManager implements Listener {
    /**
     * Searched by UUID with a linear scan; the early check in disguisePlayer keeps it to one
     * record per player.
     */
    private static List<DisguisedPlayer> disguisedPlayers = new ArrayList<DisguisedPlayer>();

    /**
     * Disguises each online player that PlayerIncognitoAPI marks as incognito and leaves the
     * others untouched.
     */
    public static void enable() {
        for(Player p : Bukkit.getOnlinePlayers()) {
            if(PlayerIncognitoAPI.isIncognito(p)) {
                disguisePlayer(p);
            }
        }
    }

    /**
     * Calls unDisguisePlayer for every online player; the call returns at once for anyone without
     * a record.
     */
    public static void disable() {
        for(Player p : Bukkit.getOnlinePlayers()) {
            unDisguisePlayer(p);
        }
    }

    /**
     * Drops the leaving player's record without restoring their profile, so the list holds no
     * entries for players who are gone. It runs only when an instance is registered as a listener.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();

        if(getPlayer(player) != null) {
            disguisedPlayers.remove(getPlayer(player));
        }
    }

    /**
     * Same cleanup as onPlayerQuit, for kicked players.
     */
    @EventHandler
    public void onPlayerKick(PlayerKickEvent e) {
        Player player = e.getPlayer();

        if(getPlayer(player) != null) {
            disguisedPlayers.remove(getPlayer(player));
        }
    }

    /**
     * Checks run in order: no existing record, the chosen name not used by anyone online, and the
     * name no longer than 16 characters. Each failure messages the player and returns before
     * anything changes.
     */
    public static void disguisePlayer(Player p) {
        String name = PlayerIncognitoAPI.getName(p);

        if(getPlayer(p) != null) {
            p.sendMessage("You are already disguised!");
            return;
        }

        // The sender is included in this scan, so choosing one's own current name is also refused.
        for(Player all : Bukkit.getOnlinePlayers()) {
            if(all.getName().equals(name)) {
                p.sendMessage("The name you chose is online.");
                return;
            }
        }

        if(name.length() > 16) {
            p.sendMessage("Disguised name can only be less the 16 characters.");
            return;
        }

        CraftPlayer craftPlayer = (CraftPlayer)p;
        // The profile takes its UUID from Bukkit.getOfflinePlayer for the chosen name, not from
        // the player.
        GameProfile profile = new GameProfile(Bukkit.getOfflinePlayer(name).getUniqueId(), name);
        HashMap<String, String> texture = SkinAPI.getSkinTextureData(PlayerIncognitoAPI.getSkinUID(p), false);

        // The skin is attached only when the skin data holds both value and signature; otherwise
        // the profile carries no textures property.
        if(texture.containsKey("value") && texture.containsKey("signature")) {
            profile.getProperties().put("textures", new Property("textures", texture.get("value"), texture.get("signature")));
        }

        EntityPlayer entityPlayer = craftPlayer.getHandle();
        // The record stores the current profile before the swap so that unDisguisePlayer can
        // restore it; if the reflective step below throws, the record is removed again.
        disguisedPlayers.add(new DisguisedPlayer(p, name, craftPlayer.getProfile(), profile));
        // The player's tab-list entry is removed on their own connection before the swap and added
        // again after it, so their client picks up the new name and skin.
        craftPlayer.getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, craftPlayer.getHandle()));

        // Swap the game profile stored in the handle's superclass
        try {
            // The profile is held in a non-public field of the handle's superclass, so it is set
            // by reflection. Any exception, such as a missing field, is printed, the record is
            // removed and the disguise stops here.
            Field profileField = entityPlayer.getClass().getSuperclass().getDeclaredField("bS");
            profileField.setAccessible(true);
            profileField.set(entityPlayer, profile);
            profileField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            disguisedPlayers.remove(getPlayer(p));
            return;
        }

        craftPlayer.getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, craftPlayer.getHandle()));
        // A respawn into the same environment, difficulty, world type and game mode makes the
        // player's own client rebuild its player; the packets and setter calls that follow bring
        // it back in step.
        PacketPlayOutRespawn respawnPacket = new PacketPlayOutRespawn(craftPlayer.getWorld().getEnvironment().getId(), craftPlayer.getHandle().getWorld().getDifficulty(), craftPlayer.getHandle().getWorld().worldData.getType(), craftPlayer.getHandle().playerInteractManager.getGameMode());
        craftPlayer.getHandle().playerConnection.sendPacket(respawnPacket);
        PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[]{p.getEntityId()});
        PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(craftPlayer.getHandle());
        Location loc = craftPlayer.getLocation().clone();
        // Resends the current position and view with an empty flag set, so every coordinate and
        // angle is taken as absolute, not relative.
        PacketPlayOutPosition lookPacket = new PacketPlayOutPosition(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch(), Collections.<PacketPlayOutPosition.EnumPlayerTeleportFlags>emptySet(), -1337);
        craftPlayer.getHandle().playerConnection.sendPacket(lookPacket);
        // After the respawn, the inventory, held slot, health, item in hand and walk speed are
        // pushed to the client again by setting each to its current value.
        craftPlayer.updateInventory();
        craftPlayer.getInventory().setHeldItemSlot(craftPlayer.getInventory().getHeldItemSlot());
        // Max health is read before resetMaxHealth so it can be put back, and health is set only
        // once the maximum has been restored.
        double health = craftPlayer.getHealth(), maxHealth = craftPlayer.getMaxHealth();
        craftPlayer.resetMaxHealth();
        craftPlayer.setMaxHealth(maxHealth);
        craftPlayer.setHealth(health);
        craftPlayer.setItemInHand(craftPlayer.getItemInHand());
        craftPlayer.setWalkSpeed(craftPlayer.getWalkSpeed());

        // Every other player who can see the target gets a destroy and then a fresh spawn, built
        // from the handle that now holds the new profile.
        for(Player viewer : Bukkit.getOnlinePlayers()) {
            if(!viewer.getUniqueId().equals(p.getUniqueId())) {
                if (viewer.canSee(p)) {
                    ((CraftPlayer)viewer).getHandle().playerConnection.sendPacket(destroy);
                    ((CraftPlayer)viewer).getHandle().playerConnection.sendPacket(spawn);
                    // Hiding on the next tick and showing 5 ticks later makes the server send this
                    // viewer the player again; at 20 ticks per second that gap is a quarter of a
                    // second.
                    Bukkit.getServer().getScheduler().runTask(MPCore.getInstance(), new Runnable() {
                        @Override
                        public final void run() {
                            viewer.hidePlayer(p);
                        }
                    });
                    Bukkit.getServer().getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
                        @Override
                        public final void run() {
                            viewer.showPlayer(p);
                        }
                    }, 5);
                }
            }
        }
    }

    /**
     * Does nothing for a player without a record. Otherwise it repeats the packet sequence of
     * disguisePlayer using the original profile saved in the record, and drops the record at the
     * end.
     */
    public static void unDisguisePlayer(Player p) {
        if(getPlayer(p) == null) {
            return;
        }

        DisguisedPlayer dPlayer = getPlayer(p);
        CraftPlayer craftPlayer = (CraftPlayer) p;
        GameProfile profile = dPlayer.getOldProfile();
        EntityPlayer entityPlayer = craftPlayer.getHandle();
        craftPlayer.getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, craftPlayer.getHandle()));

        // Restore the original game profile stored in the handle's superclass
        try {
            // As in disguisePlayer, a reflection failure is printed and the record is dropped, so
            // the original profile kept in it is lost and any later call returns early.
            Field profileField = entityPlayer.getClass().getSuperclass().getDeclaredField("bS");
            profileField.setAccessible(true);
            profileField.set(entityPlayer, profile);
            profileField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            disguisedPlayers.remove(getPlayer(p));
            return;
        }

        craftPlayer.getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, craftPlayer.getHandle()));
        PacketPlayOutRespawn respawnPacket = new PacketPlayOutRespawn(craftPlayer.getWorld().getEnvironment().getId(), craftPlayer.getHandle().getWorld().getDifficulty(), craftPlayer.getHandle().getWorld().worldData.getType(), craftPlayer.getHandle().playerInteractManager.getGameMode());
        craftPlayer.getHandle().playerConnection.sendPacket(respawnPacket);
        PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[]{p.getEntityId()});
        PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(craftPlayer.getHandle());
        Location loc = craftPlayer.getLocation().clone();
        PacketPlayOutPosition lookPacket = new PacketPlayOutPosition(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch(), Collections.<PacketPlayOutPosition.EnumPlayerTeleportFlags>emptySet(), -1337);
        craftPlayer.getHandle().playerConnection.sendPacket(lookPacket);
        craftPlayer.updateInventory();
        craftPlayer.getInventory().setHeldItemSlot(craftPlayer.getInventory().getHeldItemSlot());
        double health = craftPlayer.getHealth(), maxHealth = craftPlayer.getMaxHealth();
        craftPlayer.resetMaxHealth();
        craftPlayer.setMaxHealth(maxHealth);
        craftPlayer.setHealth(health);
        craftPlayer.setItemInHand(craftPlayer.getItemInHand());
        craftPlayer.setWalkSpeed(craftPlayer.getWalkSpeed());

        for(Player viewer : Bukkit.getOnlinePlayers()) {
            if(!viewer.getUniqueId().equals(p.getUniqueId())) {
                if (viewer.canSee(p)) {
                    ((CraftPlayer)viewer).getHandle().playerConnection.sendPacket(destroy);
                    ((CraftPlayer)viewer).getHandle().playerConnection.sendPacket(spawn);
                    // A plugin being disabled may schedule no task, so disable() skips the refresh.
                    if (!MPCore.getInstance().isEnabled()) continue;
                    Bukkit.getServer().getScheduler().runTask(MPCore.getInstance(), new Runnable() {
                        @Override
                        public final void run() {
                            viewer.hidePlayer(p);
                        }
                    });
                    Bukkit.getServer().getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
                        @Override
                        public final void run() {
                            viewer.showPlayer(p);
                        }
                    }, 5);
                }
            }
        }

        // Once removed, getPlayer returns null for this player and a new disguisePlayer call is
        // accepted.
        disguisedPlayers.remove(dPlayer);
    }

    /**
     * Returns the first record whose UUID matches the player, or null; callers use the null result
     * as the not-disguised test.
     */
    public static DisguisedPlayer getPlayer(Player p) {
        for(DisguisedPlayer disguised : disguisedPlayers) {
            if(disguised.getUUID().equals(p.getUniqueId())) {
                return disguised;
            }
        }
        return null;
    }

    /**
     * Same search, keyed directly by a UUID for callers that hold only the id.
     */
    public static DisguisedPlayer getPlayer(UUID uuid) {
        for(DisguisedPlayer disguised : disguisedPlayers) {
            if(disguised.getUUID().equals(uuid)) {
                return disguised;
            }
        }
        return null;
    }
}

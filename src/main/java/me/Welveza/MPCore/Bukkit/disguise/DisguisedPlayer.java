package me.Welveza.MPCore.Bukkit.disguise;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * One entry of DisguiseManager's list: the disguised player, keyed by their own UUID, with the
 * name they show and both game profiles. The old profile is put back by unDisguisePlayer.
 */
public class DisguisedPlayer {
    private final UUID uuid;
    private final String name;
    private final GameProfile oldProfile;
    private final GameProfile newProfile;

    /**
     * The entry is keyed by the player's own UUID, which the profile swap does not change.
     */
    public DisguisedPlayer(Player p, String name, GameProfile oldProfile, GameProfile newProfile) {
        this.uuid = p.getUniqueId();
        this.name = name;
        this.oldProfile = oldProfile;
        this.newProfile = newProfile;
    }

    public UUID getUUID() {
        return uuid;
    }

    public GameProfile getOldProfile() {
        return oldProfile;
    }
}

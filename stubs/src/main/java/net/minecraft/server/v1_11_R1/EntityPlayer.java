// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPlayer): a connected player, whose superclass is
// exactly EntityHuman (DisguiseManager reaches EntityHuman's profile field through getSuperclass()). Its Bukkit
// side is the CraftPlayer that created it.
package net.minecraft.server.v1_11_R1;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {

	public PlayerConnection playerConnection;
	public final PlayerInteractManager playerInteractManager;

	public EntityPlayer(WorldServer world, GameProfile profile, PlayerInteractManager playerInteractManager) {
		super(world, profile);
		this.playerInteractManager = playerInteractManager;
	}

	/** The CraftPlayer that made this handle (its constructor links itself; nothing else makes one). */
	@Override
	public CraftPlayer getBukkitEntity() {
		return (CraftPlayer) this.bukkitEntity;
	}
}

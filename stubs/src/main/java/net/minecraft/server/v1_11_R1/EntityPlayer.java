// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityPlayer): only the members MPCore calls.
package net.minecraft.server.v1_11_R1;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {

	public PlayerConnection playerConnection;
	public final PlayerInteractManager playerInteractManager;

	public EntityPlayer(WorldServer world, GameProfile profile, PlayerInteractManager playerInteractManager) {
		super(world, profile);
		this.playerInteractManager = playerInteractManager;
	}
}

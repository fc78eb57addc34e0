// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer): only the
// members MPCore calls.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_11_R1.EntityPlayer;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Player;

public abstract class CraftPlayer extends CraftLivingEntity implements Player {

	public CraftPlayer(CraftServer server, EntityPlayer entity) {
		super(server, entity);
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) this.entity;
	}

	public GameProfile getProfile() {
		return getHandle().getProfile();
	}
}

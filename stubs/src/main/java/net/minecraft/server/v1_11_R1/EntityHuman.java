// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.EntityHuman): only the members MPCore calls.
// DisguiseManager swaps the private GameProfile field "bS" declared here by reflection. The entity's
// unique id is the profile's id, as for a real player.
package net.minecraft.server.v1_11_R1;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {

	private GameProfile bS;

	public EntityHuman(World world, GameProfile profile) {
		super(world);
		this.bS = profile;
		if (profile.getId() != null) {
			this.uniqueID = profile.getId();
		}
	}

	public GameProfile getProfile() {
		return this.bS;
	}
}

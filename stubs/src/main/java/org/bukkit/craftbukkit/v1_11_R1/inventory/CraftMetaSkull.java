// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.inventory.CraftMetaSkull): the
// SkullMeta implementation. ItemCreator writes its private GameProfile field "profile" by reflection.
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.SkullMeta;

public abstract class CraftMetaSkull implements SkullMeta {

	private GameProfile profile;

	@Override
	public boolean setOwner(String owner) {
		this.profile = owner == null ? null : new GameProfile(null, owner);
		return true;
	}

	@Override
	public CraftMetaSkull clone() {
		try {
			return (CraftMetaSkull) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

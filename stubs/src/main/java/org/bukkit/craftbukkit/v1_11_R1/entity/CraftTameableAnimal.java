// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftTameableAnimal): a tameable animal
// (wolf, ocelot). The owner is kept as a uuid in the handle.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityTameableAnimal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;

public class CraftTameableAnimal extends CraftAnimals implements Tameable {

	public CraftTameableAnimal(CraftServer server, EntityTameableAnimal entity) {
		super(server, entity);
	}

	@Override
	public EntityTameableAnimal getHandle() {
		return (EntityTameableAnimal) this.entity;
	}

	public boolean isTamed() {
		return getHandle().isTamed();
	}

	/** Untaming also forgets the owner. */
	@Override
	public void setTamed(boolean tame) {
		getHandle().setTamed(tame);
		if (!tame) {
			getHandle().setOwnerUUID(null);
		}
	}

	public UUID getOwnerUUID() {
		return getHandle().getOwnerUUID();
	}

	/** The online player who owns it, or null. */
	public AnimalTamer getOwner() {
		return findOwner(getOwnerUUID());
	}

	/** Setting an owner tames it; null forgets the owner. */
	@Override
	public void setOwner(AnimalTamer tamer) {
		if (tamer == null) {
			getHandle().setOwnerUUID(null);
			return;
		}
		setTamed(true);
		getHandle().setOwnerUUID(tamerId(tamer));
	}

	static UUID tamerId(AnimalTamer tamer) {
		if (tamer instanceof Entity) {
			return ((Entity) tamer).getUniqueId();
		}
		if (tamer instanceof OfflinePlayer) {
			return ((OfflinePlayer) tamer).getUniqueId();
		}
		throw new IllegalArgumentException("Cannot tell the owner's uuid: " + tamer);
	}

	static AnimalTamer findOwner(UUID uuid) {
		if (uuid == null) {
			return null;
		}
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (uuid.equals(player.getUniqueId())) {
				return player;
			}
		}
		return null;
	}
}

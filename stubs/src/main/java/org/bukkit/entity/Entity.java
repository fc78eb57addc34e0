// Stand-in for the Bukkit API (org.bukkit.entity.Entity): only the members MPCore calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Declares only some of Bukkit's Entity methods; getNearbyEntities and getServer, for example, are
 * absent.
 */
public interface Entity {

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	int getEntityId();

	UUID getUniqueId();

	EntityType getType();

	void remove();

	boolean isDead();

	boolean isValid();

	boolean isOnGround();

	Vector getVelocity();

	void setVelocity(Vector velocity);

	List<Entity> getPassengers();

	boolean addPassenger(Entity passenger);

	Entity getVehicle();

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean flag);

	boolean hasGravity();

	void setGravity(boolean gravity);

	boolean isInvulnerable();

	void setInvulnerable(boolean flag);
}

/*
 * Makes a living entity walk after its player using the server's pathfinder. The constructor
 * caches the entity's internal handle and navigation and adds itself to the player's VanityPlayer
 * follow list. Each follow() call does one step: it teleports the entity on a world change or
 * beyond 20 blocks, does nothing within 4 blocks, and otherwise paths toward the player plus an
 * x/z offset. unfollow takes it off the list again.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;

import net.minecraft.server.v1_11_R1.EntityInsentient;
import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.NavigationAbstract;
import net.minecraft.server.v1_11_R1.PathEntity;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class EntityFollow {

	private EntityLiving handle;
	private NavigationAbstract navigation;
	private PathEntity path;
	private Entity entity;
	private Player player;
	private double speed;
	/**
	 * Target offset from the player; only its x and z are used when pathing.
	 */
	private Vector offset;

	public EntityFollow(LivingEntity entity, Player player, double speed, boolean randomOffset) {
		this.entity = entity;
		this.player = player;
		this.speed = speed;
		// Keeps the server from despawning the pet when the player is far away.
		entity.setRemoveWhenFarAway(false);
		this.handle = ((CraftLivingEntity) this.entity).getHandle();
		// The cast requires a mob-type entity that has navigation; any other living entity throws
		// ClassCastException here.
		this.navigation = ((EntityInsentient) this.handle).getNavigation();
		VanityPlayer.instanceOf(player).getEntityFollowList().add(this);

		if (randomOffset)
			this.offset = new Vector(UtilMath.getRandomWithExclusion(-2, 2, 0), 0, UtilMath.getRandomWithExclusion(-2, 2, 0));
		else
			this.offset = new Vector(2, 0, 2);

	}

	public EntityFollow(LivingEntity entity, Player player, double speed) {
		this(entity, player, speed, false);
	}

	public void follow() {
		try {
			if (this.player == null) return;
			if (!this.player.isOnline()) return;
			if (!this.entity.isValid() || this.entity.isDead()) return;
			// On a world change the entity is teleported beside the player and its handle and
			// navigation are fetched again; no path is started on this call.
			if (!this.player.getLocation().getWorld().equals(this.entity.getWorld())) {
				this.entity.teleport(this.player.getLocation().add(2D, 0D, 2D));
				this.handle = ((CraftLivingEntity) this.entity).getHandle();
				this.navigation = ((EntityInsentient) this.handle).getNavigation();
				return;
			}

			if (this.handle == null || this.navigation == null) {
				return;
			}
			// Beyond 20 blocks the pet is teleported, but only while the player is on the ground.
			// Otherwise this call does nothing.
			if (!(this.player.getLocation().distance(this.entity.getLocation()) <= 20)) {
				if (this.player.isOnGround()) {
					this.entity.teleport(this.player.getLocation().add(2D, 0D, 2D));
				}
				return;
			}
			// Within 4 blocks no path is requested; at 3.5 blocks, for example, follow returns
			// here.
			if (!(this.player.getLocation().distance(this.entity.getLocation()) > 4)) {
				return;
			}
			// Plans a path to the player's x plus offset x, the player's y, and the player's z
			// plus offset z. A null result means there is no route.
			this.path = this.navigation.a(this.player.getLocation().getX() + this.offset.getX(), this.player.getLocation().getY(), this.player.getLocation().getZ() + this.offset.getZ());
			if (this.path == null) {
				return;
			}
			this.navigation.a(this.path, this.speed);
		} catch (Exception e) {
			// Failures are printed and swallowed, so later follow calls still run.
			e.printStackTrace();
		}
	}

	public void unfollow(VanityPlayer vanityPlayer) {
		vanityPlayer.getEntityFollowList().remove(this);
	}

	public Entity getEntity() {
		return this.entity;
	}

	public void setSpeed(Double speed) {
		this.speed = speed.doubleValue();
	}

	public void setVector(Vector offset) {
		this.offset = offset;
	}
}

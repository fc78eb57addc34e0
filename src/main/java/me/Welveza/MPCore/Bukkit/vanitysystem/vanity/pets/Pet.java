/*
 * Base pet that spawns a silent, named, protected entity next to its player and makes it follow.
 * Construction first deals with the player's current pet, then calls setPet and registers the pet
 * with VanityPlayer. removePet reverses those steps: it drops protection, removes the entity,
 * unfollows and clears the player's pet. update is an empty hook for subclasses.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets;

import java.lang.reflect.InvocationTargetException;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.CancelListener;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.EntityFollow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.NMS;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Pet {

	public Player player;
	protected VanityPlayer vp;
	protected LivingEntity entity;
	protected CustomPet customPet;
	private EntityFollow entityFollow;
	private Location spawnLocation;

	public Pet(Player player, PetType type) {
		this(player, type, false, null);
	}

	public Pet(Player player, PetType type, boolean override, Location spawnLocation) {
		this.player = player;
		this.vp = VanityPlayer.instanceOf(player);
		this.customPet = type.getCustomPet();

		// If the current pet has this same class and override is false, this acts as a toggle. The
		// old pet goes through vp.removePet(true), nothing is spawned, and this object keeps no
		// entity. Otherwise the old pet is removed before the new one spawns.
		if (vp.getPet() != null) {
			if (!override && vp.getPet().getClass().equals(getClass())) {
				vp.removePet(true);
				return;
			} else
				vp.getPet().removePet();
		}

		this.spawnLocation = spawnLocation;

		this.setPet();

		VanityPlayer.instanceOf(player).setPet(this);
	}

	public void setPet() {
		// Starts one block above the player, turns the yaw by 50 degrees with level pitch, steps
		// 1.5 blocks that way, then restores the player's facing. A player at yaw 0 gets the pet
		// 1.5 blocks along yaw 50.
		Location location = this.player.getLocation().add(0D, 1D, 0D);

		location.setPitch(0);
		location.setYaw(location.getYaw() + 50);
		location.add(location.getDirection().normalize().multiply(1.5));

		location.setYaw(this.player.getLocation().getYaw());
		location.setPitch(this.player.getLocation().getPitch());

		// An explicit spawnLocation replaces the computed spot entirely.
		if (this.spawnLocation != null) {
			location = this.spawnLocation;
		}

		if (customPet.getCustomEntityType() != null) {
			try {
				Class clazz = customPet.getCustomEntityType().getCustomClass();
				// The custom class needs a public static spawn(Location) that returns a
				// LivingEntity. If reflection fails, entity stays null and the check below throws.
				this.entity = (LivingEntity) clazz.getMethod("spawn", Location.class).invoke(null, location);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
				e.printStackTrace();
			}
		} else
			this.entity = (LivingEntity) location.getWorld().spawnEntity(location, customPet.getEntityType());

		if (this.entity == null) {
			throw new NullPointerException("Entity can not be null!");
		}

		NMS.setSilent(this.entity);
		this.entity.setCanPickupItems(false);
		this.entityFollow = new EntityFollow(this.entity, this.player, 1.5D);

		// {miniature} is replaced with the display name before C.TAC is applied to the whole
		// string.
		this.entity.setCustomName(C.TAC(("&a&l" + player.getName() + "'s &e{miniature}").replace("{miniature}", customPet.getDisplayName())));
		this.entity.setCustomNameVisible(true);


		// removePet takes the entity out of this set again before removing it.
		CancelListener.getProtectedEntities().add(this.entity);
	}

	public void update() {

	}

	public void removePet() {
		removePet(false);
	}

	/**
	 * removeCurrentPet is only passed on to VanityPlayer.removePet, after this pet's own cleanup.
	 */
	public void removePet(boolean removeCurrentPet) {
		if (this.entity != null) {
			CancelListener.getProtectedEntities().remove(this.entity);
			this.entity.remove();
		}

		if (this.entityFollow != null) {
			this.entityFollow.unfollow(VanityPlayer.instanceOf(this.player));
		}

		VanityPlayer.instanceOf(this.player).setPet(null);
		VanityPlayer.instanceOf(this.player).removePet(removeCurrentPet);
	}

	public LivingEntity getEntity() {
		return this.entity;
	}

	public EntityFollow getEntityFollow() {
		return this.entityFollow;
	}
}

/*
 * Spawns and animates a cosmetic pet for one player: an invisible, silent baby villager walks
 * after the player through EntityFollow, and a small armor stand is teleported onto it on each
 * update. The constructor either replaces the player's current miniature or, when the current one
 * is of the same class, removes it and spawns nothing, so building the same type twice toggles it
 * off. setPet builds both entities, update must be called repeatedly to move and bob the stand,
 * and removeMiniature tears everything down. Subclasses override setPet and update to add held
 * items and particles.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.listeners.CancelListener;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.EntityFollow;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.NMS;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;

public class Miniature {

	protected Player player;
	protected VanityPlayer vp;

	protected LivingEntity follower;
	protected ArmorStand miniature;
	protected EntityFollow follow;

	protected CustomMiniature customMiniature;
	protected MiniatureType miniatureType;

	public Miniature(Player player, MiniatureType type) {
		this(player, type, false);
	}

	/**
	 * setPet runs inside this constructor, so a subclass override of setPet executes before that
	 * subclass's own field initializers. With override true an existing miniature is replaced even
	 * when it has the same class; the toggle-off branch passes true to removeMiniature and never
	 * registers this instance.
	 */
	public Miniature(Player player, MiniatureType type, boolean override) {
		this.player = player;
		vp = VanityPlayer.instanceOf(player);
		customMiniature = type.getCustomMiniature();
		miniatureType = type;

		if (vp.getMiniature() != null) {
			if (override || !vp.getMiniature().getClass().equals(getClass())) {
				vp.getMiniature().removeMiniature();
			} else {
				vp.getMiniature().removeMiniature(true);
				return;
			}
		}
		setPet();
		VanityPlayer.instanceOf(player).setMiniature(this);
	}

	/**
	 * Spawn point: one block above the player, turned 50 degrees from their yaw with pitch
	 * flattened, then pushed 1.5 blocks along that heading so the pet appears off to one side; yaw
	 * and pitch are then set back to the player's.
	 */
	public void setPet() {
		Location location = player.getLocation().add(0.0D, 1.0D, 0.0D);

		location.setPitch(0.0F);
		location.setYaw(location.getYaw() + 50.0F);
		location = location.add(location.getDirection().normalize().multiply(1.5D));
		location.setYaw(player.getLocation().getYaw());
		location.setPitch(player.getLocation().getPitch());

		// The villager is only the walking carrier: it is silenced, cannot pick items up and gets
		// invisibility for Integer.MAX_VALUE ticks with particles hidden, so only the stand is
		// seen.
		follower = ((LivingEntity)location.getWorld().spawnEntity(location, EntityType.VILLAGER));
		((Villager)follower).setBaby();
		NMS.setSilent(follower);
		follower.setCanPickupItems(false);
		follower.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false, false));
		follow = new EntityFollow(this.follower, player, 1.0D);

		// Gravity is off because update positions the stand purely by teleport.
		miniature = player.getWorld().spawn(location.clone().add(0.0D, 1.0D, 0.0D), ArmorStand.class);
		NMS.setSilent(miniature);
		miniature.setSmall(true);
		miniature.setGravity(false);
		miniature.setArms(true);
		miniature.setBasePlate(false);
		miniature.setCustomName(C.TAC(("&a&l" + player.getName() + "'s &e" + "{miniature}").replace("{miniature}", customMiniature.getDisplayName())));
		miniature.setCustomNameVisible(true);
		// Durability 3 selects the player-head skull, which setSkullTexture skins with this type's
		// texture URL; the three leather pieces take the CustomMiniature colour.
		miniature.setHelmet(new ItemCreator(Material.SKULL_ITEM, 1).setDurability((short)3).setSkullTexture(miniatureType.getHeadURL()).Create());
		miniature.setBoots(new ItemCreator(Material.LEATHER_BOOTS).setColor(customMiniature.getColor()).Create());
		miniature.setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setColor(customMiniature.getColor()).Create());
		miniature.setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setColor(customMiniature.getColor()).Create());

		// removeMiniature takes both entities out of this set before despawning them.
		CancelListener.getProtectedEntities().add(miniature);
		CancelListener.getProtectedEntities().add(follower);
	}

	/**
	 * While true, update stops aiming the stand at the player, leaving the head pose to a
	 * subclass.
	 */
	private boolean headOccupied = false;
	// the armor stand floats up and down between 0 and 0.2 blocks above the follower
	private boolean descending = false;
	private float bobOffset = 0.0F;

	/**
	 * Each call puts the stand one block above the villager plus bobOffset. Unless headOccupied,
	 * the yaw and head pitch are taken from the direction from stand to player. bobOffset changes
	 * by 0.005 per call, so a rise from 0 to 0.2 takes about 40 calls and a full bob about 80.
	 * Nothing happens until both entities exist.
	 */
	public void update() {
		if ((follower != null) && (miniature != null)) {
			Location location = follower.getLocation().add(0.0D, 1.0D, 0.0D);
			
			if (!headOccupied) {
				Location playerLocation = player.getLocation();

				playerLocation.setDirection(playerLocation
						.toVector().subtract(miniature.getLocation().toVector()).normalize());

				location.setYaw(playerLocation.getYaw());

				miniature.setHeadPose(new EulerAngle(Math.toRadians(playerLocation.getPitch()), 0.0D, 0.0D));
			}

			if (!descending) {
				bobOffset += 0.005D;
				miniature.teleport(location.clone().add(0.0D, bobOffset, 0.0D));
				if (bobOffset >= 0.2F)
					descending = true;
			} else {
				bobOffset -= 0.005D;
				miniature.teleport(location.clone().add(0.0D, bobOffset, 0.0D));
				if (bobOffset <= 0.0F)
					descending = false;
			}
		}
	}

	public void removeMiniature() {
		removeMiniature(false);
	}

	/**
	 * Despawns and unregisters both entities, then clears the player's miniature slot. The flag is
	 * passed on to VanityPlayer.removeMiniature.
	 */
	public void removeMiniature(boolean removeCurrentMiniature) {
		if (miniature != null) {
			CancelListener.getProtectedEntities().remove(miniature);
			miniature.remove();
		}
		// Each reference is checked separately, so a partly built miniature can still be removed.
		if (follow != null) {
			follow.unfollow(VanityPlayer.instanceOf(player));
		}
		if (follower != null) {
			CancelListener.getProtectedEntities().remove(follower);
			follower.remove();
		}
		VanityPlayer.instanceOf(player).setMiniature(null);
		VanityPlayer.instanceOf(player).removeMiniature(removeCurrentMiniature);
	}
	
	public void setHeadOccupied(boolean headOccupied) {
		this.headOccupied = headOccupied;
	}
	
	public boolean isHeadOccupied() {
		return headOccupied;
	}

}

/*
 * An iron golem pet that shoves one nearby non-owner each update. After the inherited update, it
 * picks the first player near the pet other than the owner. It plays the golem attack and knocks
 * back that player, or the pet they are riding if it carries passengers. The hit player hears the
 * sound.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.nms.NMS;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilLocation;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;

import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.Player;

public class BodyGuardPet extends Pet {
	
	public BodyGuardPet(Player player) {
		super(player, PetType.BODY_GUARD);
	}

	@Override
	public void update() {
		super.update();

		// findFirst limits this to one player per update, even when several are within the radius
		// of 4.
		UtilLocation.getClosestPlayersFromLocation(entity.getLocation(), 4).stream().filter(p -> !p.equals(player)).findFirst().ifPresent(p -> {
			Entity closest = p;

			// If that player's own pet has passengers, the knockback goes to the pet, because
			// bumping only the rider would leave the mount in place.
			if (VanityPlayer.instanceOf(p).getPet() != null && VanityPlayer.instanceOf(p).getPet().getEntity().getPassengers().size() > 0)
				closest = VanityPlayer.instanceOf(p).getPet().getEntity();

			// The cast requires this pet's entity to be an IronGolem.
			NMS.ironGolemAttack((IronGolem) entity);
			UtilMath.bumpEntity(closest, entity.getLocation(), 1.2, 0.5);

			// The sound plays only for the player who was pushed.
			p.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 1f, 0);
		});
	}
}

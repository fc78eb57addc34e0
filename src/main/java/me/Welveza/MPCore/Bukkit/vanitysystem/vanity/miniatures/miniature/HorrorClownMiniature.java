/*
 * Horror Clown miniature holding an iron axe: besides particles every third tick, it sometimes
 * plays a high-pitched ghast hurt sound and takes over the stand's head for a burst of random
 * twitching, setting headOccupied so Miniature.update stops aiming the head at the player
 * meanwhile.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;
import me.Welveza.MPCore.Global.util.Randoms;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.util.EulerAngle;

public class HorrorClownMiniature extends Miniature {

	public HorrorClownMiniature(Player player) {
		super(player, MiniatureType.HORROR_CLOWN);
	}

	@Override
	public void setPet() {
		super.setPet();

		this.miniature.setItemInHand(new ItemCreator(Material.IRON_AXE).Create());
	}

	private int headPoseTicks = 0;

	@Override
	public void update() {
		if (vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_MOB_AMBIENT.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation().add(0.0D, 0.5D, 0.0D), 20.0D);
			ParticleEffect.REDSTONE.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation(), 20.0D);
		}

		// Only tried when the global time is a multiple of 100, then gated by
		// Randoms.isChance(40.0F); a trigger during twitching leaves headPoseTicks as it is.
		if ((vp.getGlobalTime() % 100 == 0) && (Randoms.isChance(40.0F))) {
			miniature.getWorld().playSound(miniature.getLocation(), Sound.ENTITY_GHAST_HURT, 0.5F, 2.0F);

			if (!isHeadOccupied()) {
				setHeadOccupied(true);
			}
		}

		// Each occupied call sets head and right arm to random angles within 30 degrees either
		// way; after 20 such calls headPoseTicks resets and the flag clears.
		if (isHeadOccupied()) {
			miniature.setHeadPose(new EulerAngle(Math.toRadians(UtilMath.randomRange(-30, 30)), Math.toRadians(UtilMath.randomRange(-30, 30)), Math.toRadians(UtilMath.randomRange(-30, 30))));
			miniature.setRightArmPose(new EulerAngle(Math.toRadians(UtilMath.randomRange(-30, 30)), 0.0D, 0.0D));

			headPoseTicks += 1;
			if (headPoseTicks >= 20) {
				setHeadOccupied(false);
				headPoseTicks = 0;
			}
		} else {
			miniature.setRightArmPose(new EulerAngle(0.0D, 0.0D, 0.0D));
		}

		super.update();
	}

}

/*
 * Astronaut miniature: Miniature.update moves the stand first, then every call emits one cloud and
 * one end-rod particle 0.1 below the stand's new position, with a random sideways offset within
 * 0.05 each way and a fixed downward offset of 0.05.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.UtilMath;

import org.bukkit.entity.Player;

public class AstronautMiniature extends Miniature {

	public AstronautMiniature(Player player) {
		super(player, MiniatureType.ASTRONAUT);
	}

	@Override
	public void update() {
		super.update();

		ParticleEffect.CLOUD.display(UtilMath.randomRange(-0.05F, 0.05F), -0.05F, UtilMath.randomRange(-0.05F, 0.05F), 0.0F, 1, miniature.getLocation().subtract(0.0D, 0.1D, 0.0D), 20.0D);
		ParticleEffect.END_ROD.display(UtilMath.randomRange(-0.05F, 0.05F), -0.05F, UtilMath.randomRange(-0.05F, 0.05F), 0.0F, 1, miniature.getLocation().subtract(0.0D, 0.1D, 0.0D), 20.0D);
	}

}

/*
 * Mad Scientist miniature: when the player's global time is a multiple of 3 it emits a purple
 * mob-spell particle 0.5 above the stand and an end-rod particle at its base, then runs
 * Miniature.update to move and bob it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;

import org.bukkit.Color;
import org.bukkit.entity.Player;

public class MadScientistMiniature extends Miniature {

	public MadScientistMiniature(Player player) {
		super(player, MiniatureType.MAD_SCIENTIST);
	}

	@Override
	public void update() {
		if (vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.5D, 0.0D), Color.PURPLE, 20.0D);

			ParticleEffect.END_ROD.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation(), 20.0D);
		}
		super.update();
	}

}

/*
 * Minion miniature: on one update in three, judged by vp.getGlobalTime(), it emits a yellow
 * mob-spell particle half a block above the stand and one end-rod particle at its base before
 * handing movement to Miniature.update.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;

import org.bukkit.Color;
import org.bukkit.entity.Player;

public class MinionMiniature extends Miniature {

	public MinionMiniature(Player player) {
		super(player, MiniatureType.MINION);
	}

	@Override
	public void update() {
		if (this.vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.5D, 0.0D), Color.YELLOW, 20.0D);

			ParticleEffect.END_ROD.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation(), 20.0D);
		}
		super.update();
	}

}

/*
 * Iron Man miniature: every third global tick it emits yellow and red mob-spell particles at 0.5
 * and 0.6 above the stand plus one end-rod particle, then calls Miniature.update, so the particles
 * use the stand's position from before that call's teleport.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;

import org.bukkit.Color;
import org.bukkit.entity.Player;

public class IronManMiniature extends Miniature {

	public IronManMiniature(Player player) {
		super(player, MiniatureType.IRON_MAN);
	}

	@Override
	public void update() {
		if (vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.5D, 0.0D), Color.YELLOW, 20.0D);
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.6D, 0.0D), Color.RED, 20.0D);

			ParticleEffect.END_ROD.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation(), 20.0D);
		}
		super.update();
	}

}

/*
 * Hulk miniature: on every third global tick it shows green and purple mob-spell particles at 0.5
 * and 0.6 above the stand plus an end-rod particle, then runs the base movement.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HulkMiniature extends Miniature {

	public HulkMiniature(Player player) {
		super(player, MiniatureType.HULK);
	}

	@Override
	public void setPet() {
		super.setPet();

		// Replaces the leggings that super.setPet dyed in the type colour with a separate RGB
		// colour, so the legs differ from the boots and chestplate; this has to stay after the
		// super call.
		miniature.setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setColor(Color.fromRGB(134, 73, 122)).Create());
	}

	@Override
	public void update() {
		if (vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.5D, 0.0D), Color.GREEN, 20.0D);
			ParticleEffect.SPELL_MOB.display(miniature.getLocation().add(0.0D, 0.6D, 0.0D), Color.PURPLE, 20.0D);

			ParticleEffect.END_ROD.display(0.2F, 0.2F, 0.2F, 0.0F, 1, miniature.getLocation(), 20.0D);
		}
		super.update();
	}

}

/*
 * Baby Groot miniature: after the base setup it puts a stick in the stand's hand, and on every
 * update, after the base movement, it emits a depth-suspended particle and an olive redstone
 * particle just below the stand.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BabyGrootMiniature extends Miniature {

	public BabyGrootMiniature(Player player) {
		super(player, MiniatureType.BABY_GROOT);
	}

	@Override
	public void setPet() {
		super.setPet();

		// Must follow super.setPet, because miniature stays null until the base method spawns it.
		miniature.setItemInHand(new ItemCreator(Material.STICK).Create());
	}

	@Override
	public void update() {
		super.update();

		ParticleEffect.SUSPENDED_DEPTH.display(0.5F, 0.5F, 0.5F, 0.0F, 1, miniature.getLocation().subtract(0.0D, 0.1D, 0.0D), 20.0D);
		ParticleEffect.REDSTONE.display(miniature.getLocation().clone().add(0.0D, -0.1D, 0.0D), Color.OLIVE,
				20.0D);
	}

}

/*
 * Gives a witch miniature a lingering potion whose colour sweeps from purple to orange and back,
 * one gradient step per update call. It also shows witch-spell and end-rod particles whenever the
 * player's global time is a multiple of 3, and sometimes plays a witch sound. The constructor
 * fills the gradient before any update runs, and update calls the superclass update last.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.miniature;

import java.util.Collections;
import java.util.LinkedList;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.Miniature;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Global.util.Randoms;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class WitchMiniature extends Miniature {

	/**
	 * Holds the 21 gradient colours. update reverses this list in place, so its order flips each
	 * time the end is reached.
	 */
	private final LinkedList<Color> colors;

	public WitchMiniature(Player player) {
		super(player, MiniatureType.WITCH);
		this.colors = new LinkedList<>();

		this.buildGradient();
	}

	@Override
	public void setPet() {
		super.setPet();
		this.miniature.setItemInHand(new ItemCreator(Material.LINGERING_POTION).setColor(Color.PURPLE).Create());
	}

	/**
	 * Next position in colors; it is reset to 0 whenever the list is reversed.
	 */
	private int colorIndex = 0;

	@Override
	public void update() {
		// At the end of the gradient, run it backwards
		if (colorIndex >= colors.size()) {
			// Reversing, instead of stepping back, shows the end colour twice in a row: index 20
			// is shown, then after reversal index 0 is that same colour.
			Collections.reverse(colors);
			colorIndex = 0;
		}

		this.miniature.setItemInHand(new ItemCreator(Material.LINGERING_POTION).setColor(colors.get(colorIndex)).Create());
		this.colorIndex++;

		if (vp.getGlobalTime() % 3 == 0) {
			ParticleEffect.SPELL_WITCH.display(0.2F, 0.2F, 0.2F, 0.0F, 1, this.miniature.getLocation().add(0.0D, 0.5D, 0.0D), 20.0D);
			ParticleEffect.END_ROD.display(0.2F, 0.2F, 0.2F, 0.0F, 1, this.miniature.getLocation(), 20.0D);
		}
		// Checked only when the global time is a multiple of 100, and then further gated by
		// Randoms.isChance(40.0F).
		if (vp.getGlobalTime() % 100 == 0 && Randoms.isChance(40.0F)) {
			this.miniature.getWorld().playSound(this.miniature.getLocation(), Sound.ENTITY_WITCH_AMBIENT, 0.3f, 2.0f);
		}
		super.update();
	}

	/**
	 * Linearly interpolates 21 colours, i = 0..20, from purple (128,0,128) to orange (255,165,0),
	 * truncating each channel to an int. For example, i = 10 gives ratio 0.5 and the colour
	 * (191,82,64).
	 */
	private void buildGradient() {
		Color start = Color.PURPLE, end = Color.ORANGE;
		float startR = start.getRed();
		int startG = start.getGreen(), startB = start.getBlue();

		float endR = end.getRed();
		int endG = end.getGreen(), endB = end.getBlue();
		for (int i = 0; i <= 20; i++) {

			float ratio = (float) i / 20.0f;
			int red = (int) (startR + ((endR - startR) * ratio));
			int green = (int) (startG + ((endG - startG) * ratio));
			int blue = (int) (startB + ((endB - startB) * ratio));
			this.colors.add(Color.fromRGB(red, green, blue));
		}
	}
}

/*
 * Sets up the PARTY_SHEEP pet as an adult sheep and moves its wool through a fixed color cycle.
 * Every update checks the global time from vp; on even values it applies the next color, then the
 * base update runs.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import java.util.Arrays;
import java.util.LinkedList;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;

public class PartySheepPet extends Pet {
	public PartySheepPet(final Player owner) {
		super(owner, PetType.PARTY_SHEEP);
	}

	/**
	 * Fifteen dye colors, shown in list order and wrapped back to BLACK after PURPLE.
	 */
	private final LinkedList<DyeColor> colors = new LinkedList<>
			(Arrays.asList(DyeColor.BLACK, DyeColor.BLUE, DyeColor.CYAN, DyeColor.LIGHT_BLUE,
						   DyeColor.SILVER, DyeColor.GRAY, DyeColor.LIME, DyeColor.GREEN,
						   DyeColor.BROWN, DyeColor.YELLOW, DyeColor.ORANGE, DyeColor.RED,
						   DyeColor.PINK, DyeColor.MAGENTA, DyeColor.PURPLE));

	/**
	 * Index of the next color to show; may reach 15 and is reset before use.
	 */
	private int colorIndex = 0;

	@Override
	public void setPet() {
		super.setPet();
		Sheep entity = (Sheep) this.entity;
		entity.setAdult();
	}

	@Override
	public void update() {
		// Only even global time values change the color, so at most every other update advances
		// the cycle.
		if (vp.getGlobalTime() % 2 == 0) {
			// Example: after PURPLE at index 14 the index becomes 15, so the next change resets it
			// to 0 and shows BLACK.
			if (colorIndex >= colors.size()) colorIndex = 0;
			((Sheep) entity).setColor(colors.get(colorIndex));
			colorIndex++;
		}

		// The base update runs after the color change on every call, even or odd.
		super.update();
	}
}

/*
 * Shrinks the JUNIOR_SLIME pet to size 2 after the base Pet setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

public class JuniorSlimePet extends Pet {
	public JuniorSlimePet(final Player owner) {
		super(owner, PetType.JUNIOR_SLIME);
	}

	@Override
	public void setPet() {
		super.setPet();
		Slime entity = (Slime) this.entity;
		// Size 2 is the only change made here; no full-size slime pet appears among these classes.
		entity.setSize(2);
	}
}

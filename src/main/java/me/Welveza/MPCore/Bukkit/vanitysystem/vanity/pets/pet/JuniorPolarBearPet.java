/*
 * Keeps the JUNIOR_POLAR_BEAR pet a baby and shows snow particles around it, both redone on every
 * update after the base update.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.PolarBear;

public class JuniorPolarBearPet extends Pet {
	public JuniorPolarBearPet(final Player owner) {
		super(owner, PetType.JUNIOR_POLAR_BEAR);
	}

	@Override
	public void update() {
		super.update();
		PolarBear entity = (PolarBear) this.entity;
		// Applied in update rather than once in setPet, so the baby state is set again on every
		// update call.
		entity.setBaby();

		// Particles are shown at a copy of the bear's location raised by one block.
		ParticleEffect.SNOW_SHOVEL.display(1, 1, 1, 0.1F, 10,
										   entity.getLocation().add(0, 1, 0), 20);
	}
}

/*
 * Turns the JUNIOR_ZOMBIE_VILLAGER pet into a baby after the base Pet setup.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.ZombieVillager;

public class JuniorZombieVillagerPet extends Pet {
	public JuniorZombieVillagerPet(final Player owner) {
		super(owner, PetType.JUNIOR_ZOMBIE_VILLAGER);
	}

	@Override
	public void setPet() {
		super.setPet();
		ZombieVillager entity = (ZombieVillager) this.entity;
		// ZombieVillager takes setBaby(true), the same call the other zombie pets use.
		entity.setBaby(true);
	}
}

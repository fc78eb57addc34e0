package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;

public class ZombiePigmanPet extends Pet {
	public ZombiePigmanPet(final Player owner) {
		super(owner, PetType.ZOMBIE_PIGMAN);
	}

	@Override
	public void setPet() {
		super.setPet();
		PigZombie entity = (PigZombie) this.entity;
		// Forced adult, so the pet never spawns as the junior variant.
		entity.setBaby(false);
	}
}

package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.ZombieVillager;

public class ZombieVillagerPet extends Pet {
	public ZombieVillagerPet(final Player owner) {
		super(owner, PetType.ZOMBIE_VILLAGER);
	}

	@Override
	public void setPet() {
		super.setPet();
		ZombieVillager entity = (ZombieVillager) this.entity;
		// Forced adult, so the pet never spawns as the junior variant.
		entity.setBaby(false);
	}
}

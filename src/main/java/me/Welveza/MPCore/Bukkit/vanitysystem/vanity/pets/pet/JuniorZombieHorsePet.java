/*
 * Sets up the JUNIOR_ZOMBIE_HORSE pet as a baby zombie horse tamed by its owner and fitted with a
 * saddle.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.ZombieHorse;

public class JuniorZombieHorsePet extends Pet {
	public JuniorZombieHorsePet(final Player owner) {
		super(owner, PetType.JUNIOR_ZOMBIE_HORSE);
	}

	@Override
	public void setPet() {
		super.setPet();
		ZombieHorse entity = (ZombieHorse) this.entity;
		entity.setBaby();
		// The horse is tamed and owned by the pet's player before the saddle is added.
		entity.setTamed(true);
		entity.setOwner(player);
		// Slot 0 takes the saddle, the same slot as in JuniorSkeletonHorsePet and MulePet.
		entity.getInventory().setItem(0, new ItemCreator(Material.SADDLE).Create());
	}
}

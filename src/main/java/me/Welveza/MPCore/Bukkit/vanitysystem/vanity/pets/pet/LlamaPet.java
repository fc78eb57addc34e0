/*
 * Sets up the LLAMA pet as an adult llama tamed by its owner and given a carpet item.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;

public class LlamaPet extends Pet {
	public LlamaPet(final Player owner) {
		super(owner, PetType.LLAMA);
	}

	@Override
	public void setPet() {
		super.setPet();
		Llama entity = (Llama) this.entity;
		entity.setAdult();
		// Taming and setOwner bind the llama to the player field inherited from Pet.
		entity.setTamed(true);
		entity.setOwner(player);
		// Slot 1 with durability 10 matches JuniorLlamaPet.
		entity.getInventory()
				.setItem(1, new ItemCreator(Material.CARPET).setDurability((short) 10).Create());
	}
}

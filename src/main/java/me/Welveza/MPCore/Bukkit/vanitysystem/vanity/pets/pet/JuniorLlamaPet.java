/*
 * Sets up the JUNIOR_LLAMA pet as a baby llama, tamed by its owner and given a carpet item.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.Material;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Player;

public class JuniorLlamaPet extends Pet {
	public JuniorLlamaPet(final Player owner) {
		super(owner, PetType.JUNIOR_LLAMA);
	}

	@Override
	public void setPet() {
		super.setPet();
		Llama entity = (Llama) this.entity;
		entity.setBaby();
		// Taming and setOwner bind the llama to the player field inherited from Pet.
		entity.setTamed(true);
		entity.setOwner(player);
		// Slot 1 and durability 10 are the same values LlamaPet uses, so both sizes carry the same
		// carpet.
		entity.getInventory()
				.setItem(1, new ItemCreator(Material.CARPET).setDurability((short) 10).Create());
	}
}

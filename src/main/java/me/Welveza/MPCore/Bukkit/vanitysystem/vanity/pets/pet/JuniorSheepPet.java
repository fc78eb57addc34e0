/*
 * Turns the JUNIOR_SHEEP pet into a baby after base setup; it keeps its default wool, unlike
 * PartySheepPet.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;

import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;

public class JuniorSheepPet extends Pet {
	public JuniorSheepPet(Player owner) {
		super(owner, PetType.JUNIOR_SHEEP);
	}

	@Override
	public void setPet() {
		super.setPet();
		Sheep entity = (Sheep) this.entity;
		entity.setBaby();
	}
}

/*
 * Dresses a player in yellow-dyed leather armour for a single slot. The constructor fixes the
 * wardrobe type as YELLOW and keeps the armour piece to handle. setWardrobe then builds that one
 * piece and equips it, leaving every other slot as it was.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class YellowWardrobe extends Wardrobe {

	public YellowWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
		super(player, WardrobeType.YELLOW, wardrobeArmorType);
	}

	/**
	 * Builds a leather piece dyed RGB(229, 229, 51) and names it from the type's display-name
	 * prefix plus the piece name. It then overwrites whatever the player wears in the slot picked
	 * by wardrobeArmorType. In the chestplate case, the bare type is the same inherited field as
	 * super.type.
	 */
	@Override
	public void setWardrobe() {
		switch (super.wardrobeArmorType) {
		case BOOTS: {
			super.player.getEquipment()
					.setBoots(new ItemCreator(Material.LEATHER_BOOTS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Boots")
							.setColor(Color.fromRGB(229, 229, 51))
							.Create());
			break;
		}
		case CHESTPLATE:
			super.player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE)
					.setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate")
					.setColor(Color.fromRGB(229, 229, 51)).Create());
			break;
		case HELMET:
			super.player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET)
					.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Helmet")
					.setColor(Color.fromRGB(229, 229, 51)).Create());
			break;
		case LEGGINGS:
			super.player.getEquipment()
					.setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Leggings")
							.setColor(Color.fromRGB(229, 229, 51))
							.Create());
			break;
		// Any other armour type equips nothing.
		default:
			break;
		}
	}

}

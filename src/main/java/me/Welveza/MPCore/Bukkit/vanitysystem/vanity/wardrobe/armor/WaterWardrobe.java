/*
 * Equips one water-styled leather armour piece and makes it alternate between two blues.
 * setWardrobe puts on the piece chosen by wardrobeArmorType: boots and chestplate are dyed RGB(2,
 * 116, 156), and helmet and leggings RGB(0, 93, 142). update reads vp.getGlobalTime() and swaps
 * each worn piece between those two shades on ticks that are multiples of three.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class WaterWardrobe extends Wardrobe {

	public WaterWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
		super(player, WardrobeType.WATER, wardrobeArmorType);
	}

	/**
	 * Each piece starts on the shade that update gives it when the global time is a multiple of 6.
	 * The first such tick therefore causes no visible change.
	 */
	@Override
	public void setWardrobe() {
		switch (super.wardrobeArmorType) {
		case BOOTS: {
			super.player.getEquipment()
					.setBoots(new ItemCreator(Material.LEATHER_BOOTS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Boots")
							.setColor(Color.fromRGB(2, 116, 156))
							.Create());
			break;
		}
		case CHESTPLATE:
			super.player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE)
					.setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate")
					.setColor(Color.fromRGB(2, 116, 156)).Create());
			break;
		case HELMET:
			super.player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET)
					.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Helmet")
					.setColor(Color.fromRGB(0, 93, 142)).Create());
			break;
		case LEGGINGS:
			super.player.getEquipment()
					.setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Leggings")
							.setColor(Color.fromRGB(0, 93, 142))
							.Create());
			break;
		// Any other armour type equips nothing.
		default:
			break;
		}
	}

	/**
	 * Recolours only when vp.getGlobalTime() is a multiple of 3 and leaves the item untouched
	 * otherwise. Multiples of 6 take the first branch and odd multiples of 3 take the second. For
	 * example, at time 12 boots get RGB(2, 116, 156), at 15 they get RGB(0, 93, 142), and at 13 or
	 * 14 nothing changes. The order of the tests matters, because every multiple of 6 is also a
	 * multiple of 3 and would otherwise never reach the first branch.
	 */
	@Override
	public void update() {
		switch (super.wardrobeArmorType) {
		case BOOTS: {
			// An empty (null) slot is skipped, so nothing is put back there.
			if (vp.getGlobalTime() % 6 == 0) {
				if (super.player.getEquipment().getBoots() != null)
					super.player.getEquipment().setBoots(new ItemCreator(super.player.getEquipment().getBoots())
							.setColor(Color.fromRGB(2, 116, 156)).Create());
			} else if (vp.getGlobalTime() % 3 == 0) {
				if (super.player.getEquipment().getBoots() != null)
					super.player.getEquipment().setBoots(new ItemCreator(super.player.getEquipment().getBoots())
							.setColor(Color.fromRGB(0, 93, 142)).Create());
			}
			break;
		}
		case CHESTPLATE:
			if (vp.getGlobalTime() % 6 == 0) {
				if (super.player.getEquipment().getChestplate() != null)
					super.player.getEquipment().setChestplate(new ItemCreator(super.player.getEquipment().getChestplate())
							.setColor(Color.fromRGB(2, 116, 156)).Create());
			} else if (vp.getGlobalTime() % 3 == 0) {
				if (super.player.getEquipment().getChestplate() != null)
					super.player.getEquipment().setChestplate(new ItemCreator(super.player.getEquipment().getChestplate())
							.setColor(Color.fromRGB(0, 93, 142)).Create());
			}
			break;
		// Helmet and leggings use the two shades in the reverse order from boots and chestplate.
		// At any recolouring tick the two pairs therefore show opposite blues.
		case HELMET:
			if (vp.getGlobalTime() % 6 == 0) {
				if (super.player.getEquipment().getHelmet() != null)
					super.player.getEquipment().setHelmet(new ItemCreator(super.player.getEquipment().getHelmet())
							.setColor(Color.fromRGB(0, 93, 142)).Create());
			} else if (vp.getGlobalTime() % 3 == 0) {
				if (super.player.getEquipment().getHelmet() != null)
					super.player.getEquipment().setHelmet(new ItemCreator(super.player.getEquipment().getHelmet())
							.setColor(Color.fromRGB(2, 116, 156)).Create());
			}
			break;
		case LEGGINGS:
			if (vp.getGlobalTime() % 6 == 0) {
				if (super.player.getEquipment().getLeggings() != null)
					super.player.getEquipment().setLeggings(new ItemCreator(super.player.getEquipment().getLeggings())
							.setColor(Color.fromRGB(0, 93, 142)).Create());
			} else if (vp.getGlobalTime() % 3 == 0) {
				if (super.player.getEquipment().getLeggings() != null)
					super.player.getEquipment().setLeggings(new ItemCreator(super.player.getEquipment().getLeggings())
							.setColor(Color.fromRGB(2, 116, 156)).Create());
			}
			break;
		default:
			break;
		}
	}

}

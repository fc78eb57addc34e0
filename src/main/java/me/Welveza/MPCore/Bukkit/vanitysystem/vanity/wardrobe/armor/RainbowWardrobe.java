/*
 * Equips a leather armour piece in the slot chosen by wardrobeArmorType and then recolours it over
 * time. setWardrobe puts on a white piece named from the RAINBOW type's prefix. Each later call to
 * update replaces that piece with one dyed to the entry that vp.getRainbowGradient() holds at
 * index vp.getGlobalCurrentRainbowGradient(). The colour shown therefore follows whatever that
 * index is when update runs.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class RainbowWardrobe extends Wardrobe {

	public RainbowWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
		super(player, WardrobeType.RAINBOW, wardrobeArmorType);
	}

	/**
	 * White is only the starting dye. Update replaces it whenever it runs while the piece is still
	 * worn.
	 */
	@Override
	public void setWardrobe() {
		switch (super.wardrobeArmorType) {
		case BOOTS: {
			super.player.getEquipment()
					.setBoots(new ItemCreator(Material.LEATHER_BOOTS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Boots").setColor(Color.WHITE)
							.Create());
			break;
		}
		case CHESTPLATE:
			super.player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE)
					.setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").setColor(Color.WHITE).Create());
			break;
		case HELMET:
			super.player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET)
					.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Helmet").setColor(Color.WHITE).Create());
			break;
		case LEGGINGS:
			super.player.getEquipment()
					.setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS)
							.setDisplayName("&6" + super.type.getDisplayNamePrefix() + " Leggings").setColor(Color.WHITE)
							.Create());
			break;
		// Any other armour type equips nothing.
		default:
			break;
		}
	}

	/**
	 * Reads the item currently in the slot, hands it to ItemCreator to set the gradient colour,
	 * and puts the result back in the same slot. The null checks skip a slot that holds no item,
	 * so update does nothing there rather than passing null to ItemCreator. The gradient entry is
	 * looked up afresh on every call, so two pieces updated in the same pass get the same colour.
	 */
	@Override
	public void update() {
		switch (super.wardrobeArmorType) {
		case BOOTS: {
			if (super.player.getEquipment().getBoots() != null)
				super.player.getEquipment().setBoots(
						new ItemCreator(super.player.getEquipment().getBoots()).setColor((vp
								.getRainbowGradient().get(vp.getGlobalCurrentRainbowGradient())))
								.Create());
			break;
		}
		case CHESTPLATE:
			if (super.player.getEquipment().getChestplate() != null)
				super.player.getEquipment()
						.setChestplate(new ItemCreator(super.player.getEquipment().getChestplate())
								.setColor(
										(vp.getRainbowGradient().get(vp.getGlobalCurrentRainbowGradient())))
								.Create());
			break;
		case HELMET:
			if (super.player.getEquipment().getHelmet() != null)
				super.player.getEquipment().setHelmet(new ItemCreator(super.player.getEquipment().getHelmet())
						.setColor(vp.getRainbowGradient().get(vp.getGlobalCurrentRainbowGradient()))
						.Create());
			break;
		case LEGGINGS:
			if (super.player.getEquipment().getLeggings() != null)
				super.player.getEquipment()
						.setLeggings(new ItemCreator(super.player.getEquipment().getLeggings())
								.setColor(
										(vp.getRainbowGradient().get(vp.getGlobalCurrentRainbowGradient())))
								.Create());
			break;
		default:
			break;
		}
	}

}

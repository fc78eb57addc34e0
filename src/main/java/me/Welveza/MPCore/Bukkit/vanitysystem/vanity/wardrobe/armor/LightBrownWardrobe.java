/*
 * Puts one leather armor piece on a player in the slot chosen at construction, named from a prefix
 * string, the type's display-name prefix and the piece name. Unlike the dyed variants, no setColor
 * call is made, so each piece keeps whatever colour ItemCreator gives a fresh leather item.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class LightBrownWardrobe extends Wardrobe {


    /**
     * The slot given here alone selects the branch in setWardrobe.
     */
    public LightBrownWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.LIGHT_BROWN, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        switch (wardrobeArmorType) {
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").Create());
                break;
            case HELMET:
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").Create());

                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").Create());
                break;
            // Armor types other than the four listed leave the equipment unchanged.
            default:
                break;
        }
    }

}

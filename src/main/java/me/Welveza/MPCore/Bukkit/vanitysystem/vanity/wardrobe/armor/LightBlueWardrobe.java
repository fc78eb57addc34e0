/*
 * Puts one leather armor piece dyed 102,153,216 on a player, in the slot chosen at construction.
 * Only setWardrobe is overridden here. It builds the item, names it from a prefix string, the
 * type's display-name prefix and the piece name, and equips it, replacing what the slot held.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class LightBlueWardrobe extends Wardrobe {


    /**
     * The slot passed here alone decides which branch setWardrobe takes.
     */
    public LightBlueWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.LIGHT_BLUE, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        switch (wardrobeArmorType) {
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").setColor(Color.fromRGB(102, 153, 216)).Create());
                break;
            case HELMET:
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").setColor(Color.fromRGB(102, 153, 216)).Create());

                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").setColor(Color.fromRGB(102, 153, 216)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").setColor(Color.fromRGB(102, 153, 216)).Create());
                break;
            // Armor types other than the four listed create no item and leave the equipment as it
            // was.
            default:
                break;
        }
    }

}

/*
 * Equips a player with one grey leather armour piece in the slot chosen by the wardrobe armor
 * type. Each piece is coloured RGB(76, 76, 76) and named from "&6", the type's display name prefix
 * and the piece name. Because update is not overridden here, this class never changes the colour
 * after setWardrobe.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class GrayWardrobe extends Wardrobe {
    
    /**
     * WardrobeType.GRAY is handed to the base class and supplies the prefix used in the names
     * below.
     */
    public GrayWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.GRAY, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Only the slot selected by wardrobeArmorType gets the new item; whatever was in that slot
        // is overwritten and the other slots stay as they were.
        switch(wardrobeArmorType) {
            case HELMET:
                // All four pieces use this same RGB value; only the material, slot and name suffix
                // vary.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(76, 76, 76)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(76, 76, 76)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(76, 76, 76)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(76, 76, 76)).Create());
                break;
        }
    }
}

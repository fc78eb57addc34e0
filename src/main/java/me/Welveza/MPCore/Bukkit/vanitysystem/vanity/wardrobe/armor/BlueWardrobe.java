/*
 * Puts one blue leather armour piece on a player, in the slot given by the wardrobe armor type.
 * Each piece is coloured RGB(51, 76, 178) and named from "&6", the type's display name prefix and
 * the piece name. update is not overridden in this class, so the colour stays fixed once
 * setWardrobe has run.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BlueWardrobe extends Wardrobe {
    
    /**
     * WardrobeType.BLUE goes to the base class and decides the prefix in the item names.
     */
    public BlueWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.BLUE, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Each case writes a newly built item into its own slot, overwriting what was there.
        // Pieces in the other slots are not touched.
        switch(wardrobeArmorType) {
            case HELMET:
                // All four pieces share this colour; only the material, slot and name suffix
                // change between cases.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(51, 76, 178)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(51, 76, 178)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(51, 76, 178)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(51, 76, 178)).Create());
                break;
        }
    }
}

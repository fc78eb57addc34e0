/*
 * Puts one green leather armour piece on a player in the slot given by the wardrobe armor type.
 * The colour is RGB(102, 127, 51) for every piece, and the name joins "&6", the type's display
 * name prefix and the piece name. There is no update override in this class, so the colour stays
 * as setWardrobe set it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class GreenWardrobe extends Wardrobe {
    
    /**
     * Passes WardrobeType.GREEN upward, and that type decides the display name prefix.
     */
    public GreenWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.GREEN, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Each case builds a new item and writes it into its own slot, replacing the old item
        // there and leaving the other slots alone.
        switch(wardrobeArmorType) {
            case HELMET:
                // Helmet, chestplate, leggings and boots all share this colour.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(102, 127, 51)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(102, 127, 51)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(102, 127, 51)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(102, 127, 51)).Create());
                break;
        }
    }
}

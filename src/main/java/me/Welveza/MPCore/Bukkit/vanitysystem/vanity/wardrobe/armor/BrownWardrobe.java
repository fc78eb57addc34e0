/*
 * Dresses a player in one brown leather armour piece, with the slot selected by the wardrobe armor
 * type. The colour is RGB(102, 76, 51) for every piece, and the name joins "&6", the type's
 * display name prefix and the piece name. No update override exists here, so setWardrobe alone
 * sets the look.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BrownWardrobe extends Wardrobe {
    
    /**
     * Hands WardrobeType.BROWN to the base class, which is where the display name prefix comes
     * from.
     */
    public BrownWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.BROWN, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Only the slot matching wardrobeArmorType gets a new item; any item already in that slot
        // is replaced.
        switch(wardrobeArmorType) {
            case HELMET:
                // Helmet, chestplate, leggings and boots all use this same RGB value.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(102, 76, 51)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(102, 76, 51)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(102, 76, 51)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(102, 76, 51)).Create());
                break;
        }
    }
}

/*
 * Gives a player one cyan-tinted leather armour piece in the slot chosen by the wardrobe armor
 * type. Every piece is coloured RGB(76, 127, 153) and named from "&6", the type's display name
 * prefix and the piece name. This class defines no update override, so the piece is not recoloured
 * here after it is equipped.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class CyanWardrobe extends Wardrobe {
    
    /**
     * WardrobeType.CYAN is passed up and supplies the prefix for the item names.
     */
    public CyanWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.CYAN, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Writes a new item into just the one slot named by wardrobeArmorType and overwrites
        // whatever that slot held.
        switch(wardrobeArmorType) {
            case HELMET:
                // The four cases share this colour and differ only in material, slot and name
                // suffix.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(76, 127, 153)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(76, 127, 153)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(76, 127, 153)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(76, 127, 153)).Create());
                break;
        }
    }
}

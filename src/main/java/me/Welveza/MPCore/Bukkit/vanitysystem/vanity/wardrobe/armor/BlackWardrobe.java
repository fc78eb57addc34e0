/*
 * Equips a player with one piece of a dark leather set, with the slot chosen by the wardrobe armor
 * type. Every piece gets the colour RGB(25, 25, 25) and a name built from "&6", the type's display
 * name prefix and the piece name. This class does not override update, so nothing here changes the
 * colour after setWardrobe.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BlackWardrobe extends Wardrobe {
    
    /**
     * Passes WardrobeType.BLACK up, and that type supplies the name prefix used below.
     */
    public BlackWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.BLACK, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Replaces only the item in the slot picked by wardrobeArmorType and leaves the rest of
        // the player's equipment as it is.
        switch(wardrobeArmorType) {
            case HELMET:
                // All four cases use the same RGB value and differ only in material, slot and the
                // suffix of the name.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(25, 25, 25)).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(25, 25, 25)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(25, 25, 25)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(25, 25, 25)).Create());
                break;
        }
    }

}

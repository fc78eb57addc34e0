/*
 * Equips one piece of a red-orange leather set in the slot chosen by the wardrobe armor type, then
 * makes it flicker between two close shades. setWardrobe places the new piece with a name built
 * from "&6", the type's prefix and the piece name. Helmet and leggings start at RGB(211, 37, 2)
 * and chestplate and boots at RGB(211, 51, 1). update recolours whatever is in the slot on each
 * multiple of 3 of the global time, always giving the two pairs opposite shades. If another item
 * has been put in that slot, update recolours that item instead.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class FireWardrobe extends Wardrobe {
    
    /**
     * Passes WardrobeType.FIRE, so the item names use that type's display name prefix.
     */
    public FireWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.FIRE, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Only the slot for wardrobeArmorType is replaced; the player's other equipment is kept.
        switch(wardrobeArmorType) {
            case HELMET:
                // The starting shade matches update, which gives the helmet RGB(211, 37, 2)
                // whenever the global time is a multiple of 6.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.fromRGB(211, 37, 2)).Create());
                break;
            case CHESTPLATE:
                // The chestplate starts on the other shade so that it contrasts with the helmet
                // from the first frame.
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.fromRGB(211, 51, 1)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.fromRGB(211, 37, 2)).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.fromRGB(211, 51, 1)).Create());
                break;
        }
    }

    @Override
    public void update() {
        // Swaps each piece between its two colours every third step of the global time
        switch(wardrobeArmorType) {
            // For example, global time 0 or 6 sets the helmet to RGB(211, 37, 2), time 3 or 9 sets
            // it to RGB(211, 51, 1), and times not divisible by 3 change nothing. Checking % 6
            // before % 3 matters because every multiple of 6 is also a multiple of 3.
            case HELMET:
                // An empty slot is skipped by the null check. Otherwise a new item is built from
                // the worn helmet, not from a fresh leather piece.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getHelmet() != null) player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(211, 37, 2)).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getHelmet() != null) player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(211, 51, 1)).Create()); }
                break;
            case CHESTPLATE:
                // The chestplate reverses the shades, RGB(211, 51, 1) at multiples of 6 and
                // RGB(211, 37, 2) at other multiples of 3, so it is always opposite to the helmet.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getChestplate() != null) player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(211, 51, 1)).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getChestplate() != null) player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(211, 37, 2)).Create()); }
                break;
            case LEGGINGS:
                // Leggings share the helmet's phase and the same starting shade from setWardrobe.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getLeggings() != null) player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(211, 37, 2)).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getLeggings() != null) player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(211, 51, 1)).Create()); }
                break;
            case BOOTS:
                // Boots share the chestplate's phase, so at time 3 they switch to RGB(211, 37, 2)
                // while the helmet switches away from it.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getBoots() != null) player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(211, 51, 1)).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getBoots() != null) player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(211, 37, 2)).Create()); }
                break;
        }
    }
}

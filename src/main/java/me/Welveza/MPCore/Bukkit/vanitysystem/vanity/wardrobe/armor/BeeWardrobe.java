/*
 * Equips a player with one piece of a leather armour set, chosen by the wardrobe armor type, and
 * then animates it. setWardrobe puts a new piece in the matching equipment slot, named from "&6",
 * the type's display name prefix and the piece name, and coloured yellow or black. update
 * recolours whatever item is in that slot at the time, so it changes the piece setWardrobe placed
 * only while that piece is still worn. Helmet and leggings start yellow and chestplate and boots
 * start black, and update keeps the two pairs in opposite phase.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BeeWardrobe extends Wardrobe {

    /**
     * Passes WardrobeType.BEE to the base class, so type.getDisplayNamePrefix() in setWardrobe
     * gives this set's prefix.
     */
    public BeeWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.BEE, wardrobeArmorType);
    }

    @Override
    public void setWardrobe() {
        // Only the slot named by wardrobeArmorType is replaced; the other three slots keep
        // whatever they held.
        switch(wardrobeArmorType) {
            case HELMET:
                // Yellow here matches update, which also paints the helmet yellow when the global
                // time is a multiple of 6.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").
                        setColor(Color.YELLOW).Create());
                break;
            case CHESTPLATE:
                // Black here keeps the chestplate opposite to the helmet, matching the reversed
                // colour order in update.
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").
                        setColor(Color.BLACK).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").
                        setColor(Color.YELLOW).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).
                        setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").
                        setColor(Color.BLACK).Create());
                break;
        }
    }

    @Override
    public void update() {
        // Swaps each piece between its two colours every third step of the global time
        switch(wardrobeArmorType) {
            // For example, global time 0, 6 and 12 paints the helmet yellow, 3, 9 and 15 paints it
            // black, and 1, 2, 4 or 5 leaves it unchanged. The % 6 test has to come first because
            // every multiple of 6 is also a multiple of 3.
            case HELMET:
                // The null check skips an empty slot. The new item is built from the helmet
                // currently worn rather than from a fresh leather helmet.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getHelmet() != null) player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.YELLOW).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getHelmet() != null) player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.BLACK).Create()); }
                break;
            case CHESTPLATE:
                // The chestplate uses the reverse order, black at multiples of 6 and yellow at
                // other multiples of 3, so it is always the opposite colour to the helmet and
                // leggings.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getChestplate() != null) player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.BLACK).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getChestplate() != null) player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.YELLOW).Create()); }
                break;
            case LEGGINGS:
                // Leggings follow the helmet's phase, starting yellow at multiples of 6.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getLeggings() != null) player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.YELLOW).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getLeggings() != null) player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.BLACK).Create()); }
                break;
            case BOOTS:
                // Boots follow the chestplate's phase, so at time 3 they turn yellow while the
                // helmet turns black.
                if(vp.getGlobalTime() % 6 == 0) { if(player.getEquipment().getBoots() != null) player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.BLACK).Create()); }
                else if(vp.getGlobalTime() % 3 == 0) { if(player.getEquipment().getBoots() != null) player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.YELLOW).Create()); }
                break;
        }
    }
}

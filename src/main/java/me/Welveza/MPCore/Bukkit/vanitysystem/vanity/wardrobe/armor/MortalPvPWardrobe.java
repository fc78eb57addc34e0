/*
 * Dresses a player in one leather armor piece and animates it by switching its dye between
 * 57,20,83 and 164,23,200. The constructor fixes the slot. setWardrobe equips a freshly built,
 * named and dyed item there. update, keyed on the getGlobalTime value, repaints the item already
 * in that slot.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MortalPvPWardrobe extends Wardrobe {

    /**
     * One instance manages exactly one armor slot, and that slot picks the branch in both
     * setWardrobe and update.
     */
    public MortalPvPWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.MORTALPVP, wardrobeArmorType);
    }

    /**
     * Builds a new leather item named from a prefix string, the type's display-name prefix and the
     * piece name, then equips it and replaces what the slot held.
     */
    @Override
    public void setWardrobe() {
        switch (wardrobeArmorType) {
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").setColor(Color.fromRGB(57, 20, 83)).Create());
                break;
            case HELMET:
                // Helmet and leggings start on 164,23,200 while boots and chestplate start on
                // 57,20,83, so on each repaint tick the two pairs show opposite shades.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").setColor(Color.fromRGB(164, 23, 200)).Create());

                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").setColor(Color.fromRGB(57, 20, 83)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").setColor(Color.fromRGB(164, 23, 200)).Create());
                break;
            // Other armor types create no item and leave the equipment unchanged.
            default:
                break;
        }
    }

    // Swaps each piece between its two shades every third tick of the global timer
    @Override
    public void update() {
        // Trace for boots: times 0, 6 and 12 paint 57,20,83; times 3, 9 and 15 paint 164,23,200;
        // times 1, 2, 4 and 5 change nothing.
        switch (wardrobeArmorType) {
            case BOOTS:
                // The % 6 test must precede % 3 because every multiple of 6 is also a multiple of
                // 3. If the order were reversed, this branch could never run and the piece would
                // stay on one shade.
                if(vp.getGlobalTime() % 6 == 0) {
                    // An empty slot is skipped so the builder never gets a missing item, and the
                    // recolour starts from the item currently worn rather than from new leather.
                    if(player.getEquipment().getBoots() != null)
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(57, 20, 83)).Create());
                } else if(vp.getGlobalTime() % 3 == 0) {
                    if(player.getEquipment().getBoots() != null)
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(164, 23, 200)).Create());
                }
                break;
            case HELMET:
                // The branch shades are reversed relative to boots: multiples of 6 restore the
                // helmet's starting shade 164,23,200.
                if(vp.getGlobalTime() % 6 == 0) {
                    if(player.getEquipment().getHelmet() != null)
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(164, 23, 200)).Create());
                } else if(vp.getGlobalTime() % 3 == 0) {
                    if(player.getEquipment().getHelmet() != null)
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(57, 20, 83)).Create());
                }
                break;
            case CHESTPLATE:
                if(vp.getGlobalTime() % 6 == 0) {
                    if(player.getEquipment().getChestplate() != null)
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(57, 20, 83)).Create());
                } else if(vp.getGlobalTime() % 3 == 0) {
                    if(player.getEquipment().getChestplate() != null)
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(164, 23, 200)).Create());
                }
                break;
            case LEGGINGS:
                if(vp.getGlobalTime() % 6 == 0) {
                    if(player.getEquipment().getLeggings() != null)
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(164, 23, 200)).Create());
                } else if(vp.getGlobalTime() % 3 == 0) {
                    if(player.getEquipment().getLeggings() != null)
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(57, 20, 83)).Create());
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Dresses a player in one leather armor piece and then animates it by switching its dye between
 * two RGB shades, 224,155,6 and 249,172,6. The constructor fixes which slot the instance manages.
 * setWardrobe puts a freshly built, named and dyed item into that slot. update, keyed on the
 * getGlobalTime value, then repaints whatever item is already in the slot.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class KaasHostingWardrobe extends Wardrobe {

    /**
     * One instance handles exactly one armor slot, and the slot passed here decides the branch
     * taken in both setWardrobe and update.
     */
    public KaasHostingWardrobe(Player player, WardrobeArmorType wardrobeArmorType) {
        super(player, WardrobeType.KAASHOSTING, wardrobeArmorType);
    }

    /**
     * Builds a new leather item whose name is a prefix string, the type's display-name prefix and
     * the piece name, then equips it and replaces what the slot held.
     */
    @Override
    public void setWardrobe() {
        switch (wardrobeArmorType) {
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Boots").setColor(Color.fromRGB(224, 155, 6)).Create());
                break;
            case HELMET:
                // Helmet and leggings start on 249,172,6 while boots and chestplate start on
                // 224,155,6, so on each repaint tick the two pairs show opposite shades.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).setDisplayName("&6" + type.getDisplayNamePrefix() + " Helmet").setColor(Color.fromRGB(249, 172, 6)).Create());

                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setDisplayName("&6" + type.getDisplayNamePrefix() + " Chestplate").setColor(Color.fromRGB(224, 155, 6)).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setDisplayName("&6" + type.getDisplayNamePrefix() + " Leggings").setColor(Color.fromRGB(249, 172, 6)).Create());
                break;
            // Other armor types create no item and leave the equipment unchanged.
            default:
                break;
        }
    }

    // Swaps each piece between its two shades every third tick of the global timer
    @Override
    public void update() {
        // Trace for boots: times 0, 6 and 12 paint 224,155,6; times 3, 9 and 15 paint 249,172,6;
        // times 1, 2, 4 and 5 change nothing.
        switch (wardrobeArmorType) {
            case BOOTS:
                // The % 6 test must come before % 3 because every multiple of 6 is also a multiple
                // of 3. If the order were reversed, this branch could never run and the piece
                // would stay on one shade.
                if (vp.getGlobalTime() % 6 == 0) {
                    // An empty slot is skipped so the builder never gets a missing item, and the
                    // recolour starts from the item currently worn rather than from new leather.
                    if (player.getEquipment().getBoots() != null)
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(224, 155, 6)).Create());
                } else if (vp.getGlobalTime() % 3 == 0) {
                    if (player.getEquipment().getBoots() != null)
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.fromRGB(249, 172, 6)).Create());
                }
                break;
            case HELMET:
                // The branch shades are reversed relative to boots: multiples of 6 restore the
                // helmet's starting shade 249,172,6.
                if (vp.getGlobalTime() % 6 == 0) {
                    if (player.getEquipment().getHelmet() != null)
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(249, 172, 6)).Create());
                } else if (vp.getGlobalTime() % 3 == 0) {
                    if (player.getEquipment().getHelmet() != null)
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.fromRGB(224, 155, 6)).Create());
                }
                break;
            case CHESTPLATE:
                if (vp.getGlobalTime() % 6 == 0) {
                    if (player.getEquipment().getChestplate() != null)
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(224, 155, 6)).Create());
                } else if (vp.getGlobalTime() % 3 == 0) {
                    if (player.getEquipment().getChestplate() != null)
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.fromRGB(249, 172, 6)).Create());
                }
                break;
            case LEGGINGS:
                if (vp.getGlobalTime() % 6 == 0) {
                    if (player.getEquipment().getLeggings() != null)
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(249, 172, 6)).Create());
                } else if (vp.getGlobalTime() % 3 == 0) {
                    if (player.getEquipment().getLeggings() != null)
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.fromRGB(224, 155, 6)).Create());
                }
                break;
            default:
                break;
        }
    }
}

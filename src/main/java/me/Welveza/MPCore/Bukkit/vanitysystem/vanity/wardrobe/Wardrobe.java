/*
 * Equips one cosmetic armor slot for a player and keeps the per-player VanityPlayer record of
 * which Wardrobe fills each slot in step. The constructor clears whatever already holds the slot,
 * calls the setWardrobe hook that subclasses override, then registers itself. removeWardrobe
 * empties the slot and unregisters it. Picking a wardrobe of the same class as the one already in
 * that slot removes the old one and registers nothing, so a second pick toggles it off.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Wardrobe {

    /**
     * The player whose equipment is changed, and that player's VanityPlayer record, looked up once
     * in the constructor.
     */
    protected Player player;
    protected VanityPlayer vp;
    
    protected WardrobeType type;
    protected WardrobeArmorType wardrobeArmorType;

    public enum WardrobeArmorType {
        HELMET,
        CHESTPLATE,
        LEGGINGS,
        BOOTS
    }

    public Wardrobe(Player player, WardrobeType type, WardrobeArmorType wardrobeArmorType) {
        this.player = player;
        this.vp = VanityPlayer.instanceOf(player);

        this.wardrobeArmorType = wardrobeArmorType;
        this.type = type;

        // Choosing the helmet slot first removes any head the player has through VanityPlayer,
        // before the old wardrobe is checked.
        if (wardrobeArmorType.equals(WardrobeArmorType.HELMET)) {
            if (vp.getHead() != null) {
                vp.getHead().removeHead(true);
            }
        }

        //remove old wardrobe
        if (vp.getWardrobe(wardrobeArmorType) != null) {
            // Only an exact class match counts, so a subclass is treated as different. On a match
            // the old one is removed with true and the constructor returns before setWardrobe, so
            // this instance is never registered.
            if (vp.getWardrobe(wardrobeArmorType).getClass().equals(this.getClass())) {
                vp.getWardrobe(wardrobeArmorType).removeWardrobe(true);
                return;
            } else {
                vp.getWardrobe(wardrobeArmorType).removeWardrobe();
            }
        }

        // The hook runs before registration, so the record still holds null for this slot while
        // setWardrobe executes.
        setWardrobe();

        VanityPlayer.instanceOf(player).setWardrobe(wardrobeArmorType, this);
    }

    public void setWardrobe() {}
    public void update() {}

    public void removeWardrobe() {
        removeWardrobe(false);
    }

    /**
     * Puts an AIR item into the matching equipment slot and clears the registration, then passes
     * the flag on to VanityPlayer.removeWardrobe. The one-argument form passes false.
     */
    public void removeWardrobe(boolean removeCurrentWardrobe) {                  
        switch (wardrobeArmorType) {
            case HELMET:
                player.getEquipment().setHelmet(new ItemCreator(Material.AIR).Create());
                break;

            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.AIR).Create());
                break;

            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.AIR).Create());
                break;

            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.AIR).Create());
                break;
        }
        
        VanityPlayer.instanceOf(player).setWardrobe(wardrobeArmorType, null); 
        VanityPlayer.instanceOf(player).removeWardrobe(wardrobeArmorType, removeCurrentWardrobe);
    }
}

/*
 * Equips a player with a cosmetic skull in the helmet slot and records it as the player's current
 * head in their VanityPlayer. The constructor first removes any helmet wardrobe item and any
 * earlier head, so a new head replaces whatever cosmetic held that slot.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Head {

    protected Player player;
    protected VanityPlayer vp;
    protected HeadType head_type;

    public Head(Player player, HeadType head_type) {
        this.player = player;
        this.vp = VanityPlayer.instanceOf(player);
        this.head_type = head_type;

        if(vp.getWardrobe(Wardrobe.WardrobeArmorType.HELMET) != null) {
            vp.getWardrobe(Wardrobe.WardrobeArmorType.HELMET).removeWardrobe(true);
        }

        if(vp.getHead() != null) {
            vp.getHead().removeHead();
        }

        setHead();
        VanityPlayer.instanceOf(player).setHead(this);
    }

    /**
     * Durability 3 selects the player-head skull variant, which the skin URL then textures; a type
     * named "Zombie" shows as "Zombie Head" after the &6 prefix.
     */
    public void setHead() {
        player.getEquipment().setHelmet(new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3)
                .setSkullTexture(head_type.getSkinURL()).setDisplayName("&6" + head_type.getName() + " Head")
                .Create());
    }

    public void removeHead() {
        removeHead(false);
    }

    /**
     * Empties the helmet slot with an AIR item, clears the head reference, then passes the flag on
     * to VanityPlayer.removeHead.
     */
    public void removeHead(boolean removeCurrentHead) {
        player.getEquipment().setHelmet(new ItemCreator(Material.AIR).Create());
        VanityPlayer.instanceOf(player).setHead(null);
        VanityPlayer.instanceOf(player).removeHead(removeCurrentHead);
    }
}

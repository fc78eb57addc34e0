/*
 * Equips a leather armor piece for one armor slot and then animates it by recoloring. setWardrobe
 * puts on the piece chosen by wardrobeArmorType, and update is meant to be called repeatedly so
 * that getGlobalTime drives the color flips. The player, type, wardrobeArmorType and vp fields are
 * inherited and set through the super constructor.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.armor;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ZebraWardrobe extends Wardrobe{
    
    public ZebraWardrobe(Player player, WardrobeArmorType wardrobeArmorType){
        // WardrobeType.ZEBRA is fixed here, so only the armor slot varies between instances.
        super(player, WardrobeType.ZEBRA, wardrobeArmorType);
    }
    
    @Override
    public void setWardrobe(){
        // Starting colors alternate down the body: white helmet, black chestplate, white leggings,
        // black boots. Neighbouring pieces therefore begin in opposite colors.
        switch(wardrobeArmorType){
            case HELMET:
                // The name is "&6" plus the type's prefix plus the slot word, so it is the same
                // for every player.
                player.getEquipment().setHelmet(new ItemCreator(Material.LEATHER_HELMET).setDisplayName("&6"+type.getDisplayNamePrefix()+" Helmet").setColor(Color.WHITE).Create());
                break;
            case CHESTPLATE:
                player.getEquipment().setChestplate(new ItemCreator(Material.LEATHER_CHESTPLATE).setDisplayName("&6"+type.getDisplayNamePrefix()+" Chestplate").setColor(Color.BLACK).Create());
                break;
            case LEGGINGS:
                player.getEquipment().setLeggings(new ItemCreator(Material.LEATHER_LEGGINGS).setDisplayName("&6"+type.getDisplayNamePrefix()+" Leggings").setColor(Color.WHITE).Create());
                break;
            case BOOTS:
                player.getEquipment().setBoots(new ItemCreator(Material.LEATHER_BOOTS).setDisplayName("&6"+type.getDisplayNamePrefix()+" Boots").setColor(Color.BLACK).Create());
                break;
        }
    }
    
    // alternates the armor piece between white and black on the global tick
    @Override
    public void update(){
        // Each slot changes color only when the global time is a multiple of 3. On all other ticks
        // nothing is written.
        switch(wardrobeArmorType){
            
            case HELMET:
                // The % 6 test must come before % 3, because every multiple of 6 is also a
                // multiple of 3. For times 0, 3, 6 and 9 the helmet goes white, black, white,
                // black, so one full cycle lasts 6 ticks.
                if(vp.getGlobalTime() % 6 == 0){
                    // The slot is recolored only while it holds an item. An emptied slot stays
                    // empty rather than being refilled.
                    if(player.getEquipment().getHelmet() != null){
                        // The new item is built from the item currently worn, and only its color
                        // is changed.
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.WHITE).Create());
                    }
                }
                else if(vp.getGlobalTime() % 3 == 0){
                    if(player.getEquipment().getHelmet() != null){
                        player.getEquipment().setHelmet(new ItemCreator(player.getEquipment().getHelmet()).setColor(Color.BLACK).Create());
                    }
                }
                break;
                
            case CHESTPLATE:
                // The chestplate and boots use the reverse mapping (multiple of 6 gives black,
                // otherwise multiple of 3 gives white). That keeps them opposite to the helmet and
                // leggings at every flip.
                if(vp.getGlobalTime() % 6 == 0){
                    if(player.getEquipment().getChestplate() != null){
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.BLACK).Create());
                    }
                }
                else if(vp.getGlobalTime() % 3 == 0){
                    if(player.getEquipment().getChestplate() != null){
                        player.getEquipment().setChestplate(new ItemCreator(player.getEquipment().getChestplate()).setColor(Color.WHITE).Create());
                    }
                }
                break;
                
            case LEGGINGS:
                if(vp.getGlobalTime() % 6 == 0){
                    if(player.getEquipment().getLeggings() != null){
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.WHITE).Create());
                    }
                }
                else if(vp.getGlobalTime() % 3 == 0){
                    if(player.getEquipment().getLeggings() != null){
                        player.getEquipment().setLeggings(new ItemCreator(player.getEquipment().getLeggings()).setColor(Color.BLACK).Create());
                    }
                }
                break;
                
            case BOOTS:
                if(vp.getGlobalTime() % 6 == 0){
                    if(player.getEquipment().getBoots() != null){
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.BLACK).Create());
                    }
                }
                else if(vp.getGlobalTime() % 3 == 0){
                    if(player.getEquipment().getBoots() != null){
                        player.getEquipment().setBoots(new ItemCreator(player.getEquipment().getBoots()).setColor(Color.WHITE).Create());
                    }
                }
                break;
        }
    }
}

/*
 * Builds a configured ItemStack through chained calls, each returning the same builder. The name,
 * lore and flag methods edit the held meta. The durability, skull, colour and potion methods write
 * to the stack at once. Create finally writes the held meta onto the stack and adds a glow
 * enchantment when addGlow was called. Create hands back the builder's own stack, so later calls
 * on the builder still change that returned item.
 */
package me.Welveza.MPCore.Bukkit.util;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Fluent builder that keeps the item and its meta apart; name, lore and flag changes go into
 * itemMeta and reach the item only when Create writes it back. The enchantment methods write
 * itemMeta to the item, enchant the item and take its meta back, so Create keeps them.
 */
public class ItemCreator{
    /**
     * The stack being built. With the ItemStack constructor it is the caller's own stack, which is
     * changed in place.
     */
    private ItemStack item = null;
    /**
     * Working meta; it may be ahead of what item carries until Create or an enchantment method
     * writes it back.
     */
    private ItemMeta itemMeta = null;
    
    /**
     * Set only by addGlow and read only by Create.
     */
    private boolean glow = false;
    
    public ItemCreator(Material material){
        item = new ItemStack(material,1);
        itemMeta = item.getItemMeta();
    }
    
    /**
     * amount is the stack size.
     */
    public ItemCreator(Material material,int amount){
        item = new ItemStack(material,amount);
        itemMeta = item.getItemMeta();
    }
    
    public ItemCreator(ItemStack is){
        item = is;
        itemMeta = is.getItemMeta();
    }
    
    //returns the ItemStack built by the ItemCreator.
    public ItemStack Create(){
        // The held meta goes on first, so the glow meta below starts from the latest name and
        // lore. The glow enchantment is added at level 1 with the level restriction ignored. It
        // goes onto a fresh copy of the meta, not onto itemMeta, so calling Create again gives the
        // same result.
        item.setItemMeta(itemMeta);
        if(glow){
            ItemMeta glowMeta = item.getItemMeta();
            glowMeta.addEnchant(new GlowAPI.Glow(0), 1, true);
            item.setItemMeta(glowMeta);
            return item;
        }
        return item;
    }
    
    //sets the ItemStacks durability.
    public ItemCreator setDurability(Short d){
        // Goes straight to the stack, not to the meta; a null Short throws a NullPointerException
        // when unboxed.
        item.setDurability(d);
        return this;
    }
    
    //sets the ItemStacks display name.
    public ItemCreator setDisplayName(String s){
        itemMeta.setDisplayName(C.TAC(s));
        return this;
    }
    
    //adds ItemFlags to the ItemStack.
    public ItemCreator addItemFlags(ItemFlag...flags){
        itemMeta.addItemFlags(flags);
        return this;
    }
    
    //adds lores to the ItemStack
    public ItemCreator addLores(String...lores){
        // Each argument is split on {new} in any letter case, and on CRLF, LF and CR. Each piece
        // is appended after the existing lore: for example, "A{NEW}B" adds the lines A and B. As
        // with String.split, trailing empty pieces are dropped, so A followed by a newline adds
        // only A.
        for(String line : lores){
            List<String> lore; 
            if(itemMeta.hasLore()){ 
              lore = itemMeta.getLore();
            }else{
              lore = new ArrayList<String>();
            } 
            String[] pieces = line.split("(?i)\\{new\\}|\\r\\n|\\n|\\r");
            for (String piece : pieces) {
                lore.add(C.TAC(piece)); 
            }
            itemMeta.setLore(lore);  
        }
    return this;
    }
    
    //sets the ItemMeta of the ItemCreator
    public ItemCreator setItemMeta(ItemMeta im){
        // Replaces the working meta. Name, lore or flags set earlier and not yet written to the
        // stack by Create or an enchantment method are lost.
        itemMeta = im;
        return this;
    }
    
    //adds unsafe enchantments to the ItemStack.
    public ItemCreator addUnsafeEnchantment(Enchantment ench,int level){
         // Unsafe variant: Bukkit skips its checks on level and item type.
         item.setItemMeta(itemMeta);
         item.addUnsafeEnchantment(ench, level);
         itemMeta = item.getItemMeta();
         return this;
    }
    
    //adds unsafe enchantments to the ItemStack. (Map)
    public ItemCreator addUnsafeEnchantments(Map<Enchantment, Integer> enchantments){
         item.setItemMeta(itemMeta);
         item.addUnsafeEnchantments(enchantments);
         itemMeta = item.getItemMeta();
         return this;
    }
    
    //adds enchantments to the ItemStack.
    public ItemCreator addEnchantment(Enchantment ench,int level){
         item.setItemMeta(itemMeta);
         item.addEnchantment(ench, level);
         itemMeta = item.getItemMeta();
         return this;
    }
    
    //adds enchantments to the ItemStack. (Map)
    public ItemCreator addEnchantments(Map<Enchantment, Integer> enchantments){
         item.setItemMeta(itemMeta);
         item.addEnchantments(enchantments);
         itemMeta = item.getItemMeta();
         return this;
    }
    
    //makes the created item glow.
    public ItemCreator addGlow(){
        glow = true;
        return this;
    }
    
    //sets the skull owner .
    public ItemCreator setSkullOwner(String owner){
        // Non-skull stacks are left untouched. The cast works on itemMeta itself, so the owner
        // also stays in the meta that Create writes later.
        if(item.getType().equals(Material.SKULL_ITEM)){
            SkullMeta skullMeta = (SkullMeta) itemMeta;
            skullMeta.setOwner(owner);
            item.setItemMeta(skullMeta);
        }
        return this;
    }
    
    //sets the skull texture. (Url)
    public ItemCreator setSkullTexture(String url){
        // The URL is wrapped into a small textures JSON text, Base64-encoded and stored as the
        // textures property of a profile with a random UUID. That profile is then put into the
        // meta's private profile field by reflection.
        if(item.getType().equals(Material.SKULL_ITEM)){
            SkullMeta skullMeta = (SkullMeta) itemMeta;
            GameProfile profile = new GameProfile(UUID.randomUUID(), null);
            byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
            profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
            Field profileField = null;
            try {
              profileField = skullMeta.getClass().getDeclaredField("profile");
              profileField.setAccessible(true);
              profileField.set(skullMeta, profile);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException error) {
              error.printStackTrace();
            }
            item.setItemMeta(skullMeta);
        }
        return this;
    }
    
    //sets the skull texture. (Base64 encoded)
    public ItemCreator setSkullBase64Texture(String base64Texture){
        if(item.getType().equals(Material.SKULL_ITEM)){
            SkullMeta skullMeta = (SkullMeta) itemMeta;
            GameProfile profile = new GameProfile(UUID.randomUUID(), null);
            // Unlike setSkullTexture, the input is not encoded here, so the caller must pass text
            // already in Base64.
            byte[] encodedData = base64Texture.getBytes();
            profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
            Field profileField = null;
            try {
              profileField = skullMeta.getClass().getDeclaredField("profile");
              profileField.setAccessible(true);
              profileField.set(skullMeta, profile);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException error) {
              error.printStackTrace();
            }
            item.setItemMeta(skullMeta);
        }
        return this;
    }
    
    //sets color for LeatherArmor and Potions.
    public ItemCreator setColor(Color color){
        // The leather check and the potion check are independent; for any other material the call
        // does nothing.
        if(item.getType().equals(Material.LEATHER_HELMET)||
           item.getType().equals(Material.LEATHER_CHESTPLATE)||
           item.getType().equals(Material.LEATHER_LEGGINGS)||
           item.getType().equals(Material.LEATHER_BOOTS)){
          LeatherArmorMeta leatherMeta = (LeatherArmorMeta) itemMeta;
          leatherMeta.setColor(color);
          item.setItemMeta(leatherMeta);
        }
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          potionMeta.setColor(color);
          item.setItemMeta(potionMeta);
      }
        return this;
    }
    
    //sets the Potionbase effect.
    public ItemCreator setPotionBasePotionData(PotionData potionData){
        // The potion methods below share this guard: any other material leaves the builder
        // unchanged.
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          potionMeta.setBasePotionData(potionData);
          item.setItemMeta(potionMeta);
        }
        return this;
    }
    
    //sets the Potionmain effect.
    public ItemCreator setPotionMainEffect(PotionEffectType type){
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          potionMeta.setMainEffect(type);
          item.setItemMeta(potionMeta);
        }
        return this;
    }
    
    //adds a custom effect to the Potion.
    public ItemCreator addPotionCustomEffect(PotionEffect effect,boolean overwrite){
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          // overwrite is passed to Bukkit, which decides whether an existing effect of the same
          // type is replaced.
          potionMeta.addCustomEffect(effect, overwrite);
          item.setItemMeta(potionMeta);
      }
        return this;
    }
    
    //removes a custom effect from the Potion.
    public ItemCreator removePotionCustomEffect(PotionEffectType type){
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          potionMeta.removeCustomEffect(type);
          item.setItemMeta(potionMeta);
      }
        return this;
    }
    
    //clears all custom effect from the Potion.
    public ItemCreator clearPotionCustomEffects(){
        if(item.getType().equals(Material.POTION)||
           item.getType().equals(Material.SPLASH_POTION)||
           item.getType().equals(Material.LINGERING_POTION)){
          PotionMeta potionMeta = (PotionMeta) itemMeta;
          potionMeta.clearCustomEffects();
          item.setItemMeta(potionMeta);
       }
        return this;
    }
       
}

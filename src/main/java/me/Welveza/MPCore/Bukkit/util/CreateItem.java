/*
 * Static factories that build Bukkit ItemStacks in one call. Each one sets the material, the stack
 * size and a durability narrowed to short. Depending on the overload it then adds a display name
 * and lore run through translateAlternateColorCodes with '&', plus a skull owner, a leather colour
 * or potion data. Every overload builds a fresh stack and writes the changed meta back with
 * setItemMeta before returning it.
 */
package me.Welveza.MPCore.Bukkit.util;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

@SuppressWarnings("deprecation")
public class CreateItem {
  
  /**
   * Lore lines are translated one by one in order, and with no lore arguments the lore is set to
   * an empty list. The (short) cast wraps large values: for example, durability 70000 becomes
   * 4464.
   */
  public static ItemStack Create(Material material, int amount, int durability, String dname, String...lore) {
    ItemStack stack = new ItemStack(material, amount, (short)durability);
    ItemMeta itemMeta = stack.getItemMeta();
    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
    ArrayList<String> lores = new ArrayList<>();
    for(String l : lore)
      lores.add(ChatColor.translateAlternateColorCodes('&', l));
    itemMeta.setLore(lores);
    stack.setItemMeta(itemMeta);
    return stack;
  }
  
  /**
   * Same as the lore overload, but the lore is left untouched.
   */
  public static ItemStack Create(Material material, int amount, int durability, String dname) {
    ItemStack stack = new ItemStack(material, amount, (short)durability);
    ItemMeta itemMeta = stack.getItemMeta();
    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
    stack.setItemMeta(itemMeta);
    return stack;
  }
  
  /**
   * Amount is fixed at 1 and no meta is touched, so the item keeps its default name.
   */
  public static ItemStack Create(Material material, int durability) {
    return new ItemStack(material, 1, (short)durability);
  }
	
	/**
	 * Uses the deprecated Potion class, hence the class-level warning suppression. level, splash
	 * and extended go straight to its constructor, and amount goes to toItemStack.
	 */
	public static ItemStack Potion(PotionType pt, int level, boolean splash, boolean extended, int amount) {
		Potion potion = new Potion(pt, level, splash, extended);
		return potion.toItemStack(amount);
	}
	
	/**
	 * The meta comes from a SKULL_ITEM stack, so the cast to SkullMeta holds. The owner is set on
	 * the same meta object after the name and lore, and one setItemMeta call writes all three.
	 */
	public static ItemStack Skull(String SkullOwner, int amount, int durability, String dname, String...lore) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, amount, (short) durability);
		ItemMeta itemMeta = stack.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
		ArrayList<String> lores = new ArrayList<>();
    for(String l : lore)
      lores.add(ChatColor.translateAlternateColorCodes('&', l));
		itemMeta.setLore(lores);
		((SkullMeta) itemMeta).setOwner(SkullOwner);
		stack.setItemMeta(itemMeta);
		return stack;
	}
	
	public static ItemStack Skull(String SkullOwner, int amount, int durability, String dname) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, amount, (short) durability);
		ItemMeta itemMeta = stack.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
		((SkullMeta) itemMeta).setOwner(SkullOwner);
		stack.setItemMeta(itemMeta);
		return stack;
	}

  /**
   * Selects which leather piece Armor builds.
   */
  public static enum armor {
    BOOTS, CHESTPLATE, HELMET, LEGGINGS;
  }
	
	/**
	 * The stack starts as a leather helmet, and setType switches it to the chosen piece. The meta
	 * must be fetched only after that, so that the cast to LeatherArmorMeta and the colour apply
	 * to the final type. A null arm throws a NullPointerException at the first equals call.
	 */
	public static ItemStack Armor(armor arm, Color color, int amount, int durability, String dname, String...lore) {
		ItemStack stack = new ItemStack(Material.LEATHER_HELMET, amount, (short) durability);
		if(arm.equals(armor.HELMET)) 
      stack.setType(Material.LEATHER_HELMET);
		else if(arm.equals(armor.CHESTPLATE))
			stack.setType(Material.LEATHER_CHESTPLATE);
		else if(arm.equals(armor.LEGGINGS))
			stack.setType(Material.LEATHER_LEGGINGS);
		else if(arm.equals(armor.BOOTS))
			stack.setType(Material.LEATHER_BOOTS);
		ItemMeta itemMeta = stack.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
    ArrayList<String> lores = new ArrayList<>();
    for(String l : lore)
      lores.add(ChatColor.translateAlternateColorCodes('&', l));
		itemMeta.setLore(lores);
		LeatherArmorMeta meta = (LeatherArmorMeta) itemMeta;
		meta.setColor(color);
		stack.setItemMeta(itemMeta);
		return stack;
	}
	
	/**
	 * List variant of the lore overload: the passed list is only read, and a translated copy is
	 * set as the lore.
	 */
	public static ItemStack Armor(armor arm, Color color, int amount, int durability, String dname, ArrayList<String> lore) {
		ItemStack stack = new ItemStack(Material.LEATHER_HELMET, amount, (short) durability);
		if(arm.equals(armor.HELMET)) 
      stack.setType(Material.LEATHER_HELMET);
		else if(arm.equals(armor.CHESTPLATE))
			stack.setType(Material.LEATHER_CHESTPLATE);
		else if(arm.equals(armor.LEGGINGS))
			stack.setType(Material.LEATHER_LEGGINGS);
		else if(arm.equals(armor.BOOTS))
			stack.setType(Material.LEATHER_BOOTS);
		ItemMeta itemMeta = stack.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dname));
    ArrayList<String> lores = new ArrayList<>();
    for(int i = 0; i < lore.size(); i++) {
    	lores.add(ChatColor.translateAlternateColorCodes('&', lore.get(i)));
    }
		itemMeta.setLore(lores);
		LeatherArmorMeta meta = (LeatherArmorMeta) itemMeta;
		meta.setColor(color);
		stack.setItemMeta(itemMeta);
		return stack;
	}
}

/*
 * Checks whether a stack matches an expected material plus either a display name or a leather
 * colour.
 */
package me.Welveza.MPCore.Bukkit.util;

import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemUtils {

  /**
   * A matching item with no display name passes for any dname; only a name that is present must
   * equal C.TAC(dname).
   */
  public static boolean isCorrectItem(ItemStack item, Material material, String dname) {
    if(item.getType().equals(material)) {
      if(item.getItemMeta().hasDisplayName()) {
        if(!item.getItemMeta().getDisplayName().equals(C.TAC(dname))) return false;
      }
      return true;
    }
    return false;
  }
  
  public static boolean isCorrectItem(ItemStack item, Material material, Color color) {
    // The type check comes before the cast, so only an item of the given material must carry
    // LeatherArmorMeta.
    if(!item.getType().equals(material)) return false;
    LeatherArmorMeta itemMeta = (LeatherArmorMeta) item.getItemMeta();
    if(item.getType().equals(material) && itemMeta.getColor().equals(color)) {
      return true;
    }
    return false;
  }
}

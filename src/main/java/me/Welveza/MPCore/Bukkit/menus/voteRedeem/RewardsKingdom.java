/*
 * Lists the possible Kingdom vote rewards with their ranges and chances, adds a back button, and
 * handles clicks in that menu. RedeemMain opens it when the Kingdom item is right-clicked.
 * onRightClick recognises the menu by rebuilding its title with the Kingdom suffix for the
 * clicking player, then cancels every click in it. The reward items only display information; the
 * nether star named after the translated back text is the only item that reacts, and it reopens
 * RedeemMain's menu.
 */
package me.Welveza.MPCore.Bukkit.menus.voteRedeem;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.VoteRedeemUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class RewardsKingdom implements Listener {

    private static String titlePrefix = "&6&l";
    /**
     * The suffix follows the shared prefix and translated name, giving a title distinct from
     * RedeemMain's, so each handler reacts only to its own menu.
     */
    private static String kingdomTitleSuffix = " &7- Kingdom";

    public static void Inv(Player p) {

        // Same 27-slot layout as the main menu; the suffix is the only difference in the title.
        Inventory inv = Bukkit.createInventory(null, 9 * 3, ChatColor.translateAlternateColorCodes('&', (titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname") + kingdomTitleSuffix)));
        VoteRedeemUtils.fillMenu(inv);

        // The item flags hide extra tooltip lines so only the name and lore show. The chances
        // written on slots 10, 12 and 14 are literal text and add up to 20 + 70 + 10 = 100%.
        inv.setItem(10, new ItemCreator(Material.WHEAT, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&6ResourcePoints").addLores("", "&7ResourcePoints: &e50-500", ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e20%").Create());
        inv.setItem(12, new ItemCreator(Material.GOLD_INGOT, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&6Money").addLores("", "&7Money: &e100-2500", ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e70%").Create());
        inv.setItem(14, new ItemCreator(Material.EXP_BOTTLE, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&6Kingdom &7EXP").addLores("", "&7EXP: &e10-250", ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e10%").Create());
        // The back button completes the middle-row pattern 10, 12, 14, 16; its translated name is
        // what the handler checks.
        inv.setItem(16, CreateItem.Create(Material.NETHER_STAR, 1, 0, "&6" + LanguageAPI.getTranslation(p, "global","back"), ("&7" + LanguageAPI.getTranslation(p, "global","back_menu"))));

        p.openInventory(inv);
    }

    @EventHandler
    public void onRightClick(final InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        //CHECK IF CLICKED INVENTORY IS NOT NULL
        if (e.getInventory() == null) return;

        //CHECK IF OPENED INVENTORY IS THE CORRECT INVENTORY TO CONTINUE
        if (!e.getInventory().getName().equals(C.TAC(titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname") + kingdomTitleSuffix))) return;

        // Block Item Take Actions
        e.setCancelled(true);

        ItemStack clickedItem = e.getCurrentItem();

        //CHECK IF CLICKED ITEM IS NOT NULL
        if (clickedItem == null) return;

        Material clickedMaterial = clickedItem.getType();
        String displayName = "";

        if (clickedItem.getItemMeta() != null && clickedItem.getItemMeta().hasDisplayName()) {
            displayName = clickedItem.getItemMeta().getDisplayName();
        }

        // Requiring both the material and the translated name keeps other nether stars from
        // acting. The click type is not checked, so any click on the button goes back.
        if (clickedMaterial.equals(Material.NETHER_STAR) && displayName.equals(C.TAC("&6" + LanguageAPI.getTranslation(p, "global","back")))) {
            RedeemMain.Inv(p);
        }
    }

}

/*
 * Lists the possible Lobby's vote rewards with their amounts and chances, adds a back button, and
 * handles clicks in that menu. RedeemMain opens it when the Lobby's item is right-clicked. Reward
 * names and lore text come from the player's language through LanguageAPI. onRightClick recognises
 * the menu by rebuilding the same title with the Lobby's suffix, cancels every click in it, and
 * returns to RedeemMain's menu only when the translated back button is clicked.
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

public class RewardsLobbys implements Listener {

    private static String titlePrefix = "&6&l";
    /**
     * This suffix separates this menu's title from the main menu's and from the Kingdom menu's,
     * which share the prefix and translated name.
     */
    private static String lobbysTitleSuffix = " &7- Lobby's";

    public static void Inv(Player p) {

        // 27 slots in three rows; the rewards use slots 10, 12, 14 and 16 of the middle row.
        Inventory inv = Bukkit.createInventory(null, 9 * 3, ChatColor.translateAlternateColorCodes('&', (titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname") + lobbysTitleSuffix)));
        VoteRedeemUtils.fillMenu(inv);

        // The left operand is already a String, so the numbers are joined as text rather than
        // added: 25 and 300 become the lore range "25-300".
        inv.setItem(10, new ItemCreator(Material.DOUBLE_PLANT, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&6" + LanguageAPI.getTranslation(p, "global","coins")).addLores("", ("&7" + LanguageAPI.getTranslation(p, "global","coins") + ": &e" + 25 + "-" + 300), ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e80%").Create());
        // The same concatenation turns 1 and 3 into "1-3" for the blends amount.
        inv.setItem(12, new ItemCreator(Material.POTION, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&6" + LanguageAPI.getTranslation(p, "global","blends")).addLores("", ("&7" + LanguageAPI.getTranslation(p, "global","blends") + ": &e" + 1 + "-" + 3), ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e15%").Create());
        // This reward is a rank rather than an amount, so its lore shows the rank name. The three
        // chances written here add up to 80 + 15 + 5 = 100%.
        inv.setItem(14, new ItemCreator(Material.PAPER, 1).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE).setDisplayName("&2Enchanter").addLores("", ("&7" + LanguageAPI.getTranslation(p, "global","rank") + ": &2Enchanter"), ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","chance")) + ": &e5%").Create());
        // Only this item is acted on by the handler, which matches its material and translated
        // name.
        inv.setItem(16, CreateItem.Create(Material.NETHER_STAR, 1, 0, "&6" + LanguageAPI.getTranslation(p, "global","back"), ("&7" + LanguageAPI.getTranslation(p, "global","back_menu"))));

        p.openInventory(inv);
    }

    @EventHandler
    public void onRightClick(final InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        //CHECK IF CLICKED INVENTORY IS NOT NULL
        if (e.getInventory() == null) return;

        //CHECK IF OPENED INVENTORY IS THE CORRECT INVENTORY TO CONTINUE
        if (!e.getInventory().getName().equals(C.TAC(titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname") + lobbysTitleSuffix))) return;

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

        // Any click type on the back button reopens the main menu, which then has its own handler
        // for the next click.
        if (clickedMaterial.equals(Material.NETHER_STAR) && displayName.equals(C.TAC("&6" + LanguageAPI.getTranslation(p, "global","back")))) {
            RedeemMain.Inv(p);
        }
    }

}

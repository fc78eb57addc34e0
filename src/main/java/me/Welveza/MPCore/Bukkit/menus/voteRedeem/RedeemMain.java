/*
 * Builds a three-row vote-redeem menu with two choices and reacts to clicks in it. Inv places a
 * nether star and a blaze rod. onRightClick recognises the menu by rebuilding its title for the
 * clicking player, cancels every click in it, and matches the clicked item by material and display
 * name. A left click closes the menu and redeems the Lobbys or Kingdom reward through
 * VoteRedeemUtils. A right click opens RewardsLobbys or RewardsKingdom instead, showing what that
 * reward can contain.
 */
package me.Welveza.MPCore.Bukkit.menus.voteRedeem;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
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
import org.bukkit.inventory.ItemStack;

public class RedeemMain implements Listener {

    /**
     * Inv and onRightClick both use this prefix, so the title that is built and the title that is
     * compared stay identical; changing one side alone stops the handler from recognising the
     * menu.
     */
    private static String titlePrefix = "&6&l";
    /**
     * These labels also identify the items on click: the handler compares the clicked item's
     * display name with them after passing them through C.TAC.
     */
    private static String lobbysLabel = "&6Lobby's";
    private static String kingdomLabel = "&6Kingdom";

    public static void Inv(Player p) {
        // 9 * 3 gives 27 slots, three rows of nine, and the title text comes from the opening
        // player's language.
        Inventory inv = Bukkit.createInventory(null, 9 * 3, ChatColor.translateAlternateColorCodes('&', (titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname"))));
        // The fill runs first, so the setItem calls below overwrite slots 12 and 14 whatever the
        // fill put there.
        VoteRedeemUtils.fillMenu(inv);

        // Slot 12 is row 2, column 4 (12 = 9 + 3), and slot 14 is two to its right, centring the
        // pair in the middle row.
        inv.setItem(12, CreateItem.Create(Material.NETHER_STAR, 1, 0, lobbysLabel, "", ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","left_click")), ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","right_click"))));
        inv.setItem(14, CreateItem.Create(Material.BLAZE_ROD, 1, 0, kingdomLabel, "", ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","left_click")), ("&7" + LanguageAPI.getTranslation(p, "MPC","redeem","right_click"))));


        p.openInventory(inv);
    }

    @EventHandler
    public void onRightClick(final InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        //CHECK IF CLICKED INVENTORY IS NOT NULL
        if (e.getInventory() == null) return;

        //CHECK IF OPENED INVENTORY IS THE CORRECT INVENTORY TO CONTINUE
        if (!e.getInventory().getName().equals(C.TAC(titlePrefix + LanguageAPI.getTranslation(p, "MPC","redeem","invname")))) return;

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

        // Each branch needs material, name and click type to match; a click that is neither left
        // nor right, such as a middle click, falls through every branch and stays cancelled.
        if (clickedMaterial.equals(Material.NETHER_STAR) && displayName.equals(C.TAC(lobbysLabel)) && e.isLeftClick()) {
            p.closeInventory();
            VoteRedeemUtils.redeemReward(p, VoteRedeemUtils.RewardType.Lobbys);
        } else if (clickedMaterial.equals(Material.NETHER_STAR) && displayName.equals(C.TAC(lobbysLabel)) && e.isRightClick()) {
            RewardsLobbys.Inv(p);
        } else if (clickedMaterial.equals(Material.BLAZE_ROD) && displayName.equals(C.TAC(kingdomLabel)) && e.isLeftClick()) {
            p.closeInventory();
            VoteRedeemUtils.redeemReward(p, VoteRedeemUtils.RewardType.Kingdom);
        } else if (clickedMaterial.equals(Material.BLAZE_ROD) && displayName.equals(C.TAC(kingdomLabel)) && e.isRightClick()) {
            RewardsKingdom.Inv(p);
        }
    }

}

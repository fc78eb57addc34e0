/*
 * Builds a paged 54-slot chest menu listing the Electronics head category and reacts to clicks in
 * it. Inv fills one page from HeadManager, marking each head as spawnable or locked by blends,
 * coins or rank, and adds remove, collectibles and page-arrow buttons. The click handler
 * recognises the menu by its localized title prefix and reads the page number back from the title
 * suffix. It then equips, buys, removes or pages, and after a purchase attempt it reopens Inv so
 * the lore shows the new state. The two translatable title parts are shared, so the built title
 * and the matched prefix stay identical.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadCategory;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.HeadCategoriesMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.VanityUtils;
import me.Welveza.MPCore.Global.api.Coins;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.Translatable;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HeadsElectronicsMenu implements Listener
{
    /**
     * Title parts used both to build the inventory title and to recognise and parse it in the
     * click handler, so a change here affects both sides alike.
     */
    private static Translatable menuTitleText = new Translatable("MPC","vanity","menu.title.heads");
    private static Translatable categoryTitleText = new Translatable("MPC","vanity","menu.title.head_category.electronics");

    /**
     * Opens the given page for the player; a page above 0 appends " - page" to the title, which
     * the click handler later parses back.
     */
    public static void Inv(Player player,int page)
    {
        Inventory inv = Bukkit.createInventory(null,54,C.TAC("&6&l" + menuTitleText.getTranslation(player)+" &7"+categoryTitleText.getTranslation(player) +
                ((page > 0) ? (" - "+ page) : "")));
        // Copies the category map values into a list so heads can be indexed by counter; page
        // contents follow the map's iteration order.
        List<HeadType> headTypes = new ArrayList<>(HeadManager.getHeadTypes(HeadCategory.Electronics).values());


        // Border columns of the 9x3 grid; the remaining 21 positions, shifted by 9 below, become
        // slots 10-16, 19-25 and 28-34.
        List<Integer> excludedSlots = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));
        // Index of the first head on this page: page 1 starts at 0, page 2 at 21.
        int counter = page * 21 - 21;
        VanityPlayer vp = VanityPlayer.instanceOf(player);
        // Balance is read once per build, so the purchase hint reflects coins at open time; the
        // click handler checks the balance again.
        int coins = Coins.get(player.getUniqueId());

        for(int i = 0; i < 27; ++i) {
            if (!excludedSlots.contains(i)) {
                if(counter < headTypes.size()) {
                    try {
                        HeadType type = headTypes.get(counter);
                        ItemCreator item = new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3)
                                .setSkullTexture(type.getSkinURL())
                                .setDisplayName("&6" + ChatColor.stripColor(C.TAC(type.getName()))).addLores("")
                                .addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "blends", "rarity") + ": " + type.getBlendRarity().getColor()
                                        + type.getBlendRarity().getName().getTranslation(player)).addLores("");

                        boolean isLocked = false;
                        boolean blendsLocked = false;
                        boolean coinsLocked = false;
                        boolean rankLocked = false;

                        // The coins lock applies only to priced heads; the unlock key is the name
                        // lowercased with spaces turned into underscores, so "Old Radio" is looked
                        // up as "heads.old_radio".
                        if (type.getCoinsPrice() > 0 && !vp.hasUnlocked(VanityPlayer.UnlockedType.COINS,"heads." + type.getName().toLowerCase().replace(" ", "_"))) {
                            isLocked = true;
                            coinsLocked = true;
                        }

                        if (!vp.hasUnlocked(VanityPlayer.UnlockedType.BLENDS,"heads." + type.getName().toLowerCase().replace(" ", "_"))) {
                            isLocked = true;
                            blendsLocked = true;
                        }

                        // Heads whose minimum rank is Default never rank-lock, so the rank
                        // comparison is skipped for them.
                        if (!type.getMinimumRank().equals(PermAPI.Rank.Default) && !PermAPI.isRankOrHigher(player, type.getMinimumRank())) {
                            isLocked = true;
                            rankLocked = true;
                        }

                        if (HeadManager.isNew(type.getKey())) {
                            item.addLores("");
                            item.addLores("&e&l" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.new"));
                            item.addLores("");
                        }

                        // Locked heads list each requirement with a cross or a tick; the coins
                        // line appears only for priced heads.
                        if (isLocked) {
                            item.addLores("&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked") + ":");
                            item.addLores((blendsLocked ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_blends"));
                            if (type.getCoinsPrice() > 0) {
                                item.addLores((coinsLocked ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_coins"));
                            }

                            if (rankLocked) {
                                item.addLores("");
                                item.addLores(LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", type.getMinimumRank().getFullTag()));
                            }

                            if (coinsLocked && type.getCoinsPrice() > 0) {
                                item.addLores("");
                                item.addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.price") + ": &e" + type.getCoinsPrice() + " " + LanguageAPI.getTranslation(player, "global", "coins") + ".");
                                // The purchase hint is added only when the player can afford the
                                // head, and the click handler buys only when this exact lore line
                                // is present.
                                if (coins >= type.getCoinsPrice()) {
                                    item.addLores("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase"));
                                }
                            }
                        } else {
                            // This lore line is what the click handler looks for to equip the
                            // head, so its text must match the translation used there.
                            item.addLores("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_spawn"));
                        }

                        // The offset of 9 skips the top row, leaving row 0 empty.
                        inv.setItem(i + 9, item.Create());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Counter advances for every grid position, even after the list runs out, so after
                // the loop it equals page*21. The check below then shows the next arrow only when
                // more heads remain; with 30 heads on page 1, counter ends at 21, which is below
                // 30.
                ++counter;
            }
        }

        // Remove button in slot 40; its display name must match the string the click handler
        // compares.
        inv.setItem(40, CreateItem.Create(Material.BARRIER,1,0,"&c"+LanguageAPI.getTranslation(player,"MPC","vanity","menu.remove").replace("{remove_name}",
                LanguageAPI.getTranslation(player,"MPC","vanity","menu.remove.head")),"","&7"+LanguageAPI.getTranslation(player,"MPC","vanity","menu.remove.desc")
                .replace("{remove_name}",LanguageAPI.getTranslation(player,"MPC","vanity","menu.remove.head"))));
        inv.setItem(49, VanityUtils.getCollectiblesItem(player));

        if(counter < headTypes.size()){
            inv.setItem(50,CreateItem.Create(Material.ARROW,1,0,"&6"+LanguageAPI.getTranslation(player,"MPC","vanity","menu.arrow.next"),"","&7"
                    +LanguageAPI.getTranslation(player,"MPC","vanity","menu.arrow.next.desc")));
        }

        // The previous arrow appears on any page above 0, including page 1, where clicking it
        // returns to the category list.
        if(page > 0){
            inv.setItem(48,CreateItem.Create(Material.ARROW,1,0,"&6"+LanguageAPI.getTranslation(player,"MPC","vanity","menu.arrow.previous"),"","&7"
                    +LanguageAPI.getTranslation(player,"MPC","vanity","menu.arrow.previous.desc")));
        }

        player.openInventory(inv);
    }

    /**
     * Handles clicks on every page of this menu.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e)
    {
        Player p = (Player)e.getWhoClicked();
        if(e.getInventory() == null)return;
        // Matches by the title prefix without the page suffix, so every page is recognised;
        // cancelling the event stops items from being taken or moved.
        if(e.getInventory().getName().startsWith(C.TAC("&6&l" + menuTitleText.getTranslation(p)+" &7"+ categoryTitleText.getTranslation(p)))) {
            e.setCancelled(true);
            ItemStack item = e.getCurrentItem();
            if(item == null)return;
            Material material = item.getType();
            // An item with no display name gets an empty name, so the skull branch's prefix check
            // simply fails.
            String itemname = item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : "";
            if(ItemUtils.isCorrectItem(item,Material.BARRIER,"&c"+LanguageAPI.getTranslation(p,"MPC","vanity","menu.remove")
                    .replace("{remove_name}",LanguageAPI.getTranslation(p,"MPC","vanity","menu.remove.head")))){
                VanityPlayer vp = VanityPlayer.instanceOf(p);
                vp.removeHead(true);
                return;
            }
            if(ItemUtils.isCorrectItem(item,Material.PISTON_BASE,VanityUtils.getCollectiblesTitle(p))){
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
                return;
            }
            if (ItemUtils.isCorrectItem(item,Material.ARROW,"&6"+LanguageAPI.getTranslation(p,"MPC","vanity","menu.arrow.next"))) {
                // Strips the title prefix and " - " to leave only the page digits; a title without
                // a suffix parses as 0. A title ending in " - 2" gives "2", so next opens page 3.
                String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitleText.getTranslation(p)+" &7"+ categoryTitleText.getTranslation(p)), "");
                pageText = pageText.replace(C.TAC(" - "), "");
                int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;
                Inv(p, page + 1);
            }else if(ItemUtils.isCorrectItem(item,Material.ARROW,"&6"+LanguageAPI.getTranslation(p,"MPC","vanity","menu.arrow.previous"))){
                String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitleText.getTranslation(p)+" &7"+ categoryTitleText.getTranslation(p)), "");
                pageText = pageText.replace(C.TAC(" - "), "");
                int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;
                // From page 2 this opens page 1; from page 1 or 0 it goes back to the head
                // category list.
                if (page - 1 > 0) {
                    Inv(p, page - 1);
                } else{
                    HeadCategoriesMenu.Inv(p);
                }
            } else if (material.equals(Material.SKULL_ITEM) && itemname.startsWith(C.TAC("&6"))) {
                if(item.hasItemMeta()) {
                    ItemMeta meta = item.getItemMeta();
                    if (meta.hasLore()) {
                        HeadType clickedHeadType = findHeadType(itemname);
                        if(clickedHeadType != null){
                            // Equipping sets the current head and reapplies it, then returns
                            // without reopening the menu.
                            if(meta.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p,"MPC","vanity","menu.item.click_to_spawn")))){
                                VanityPlayer vp = VanityPlayer.instanceOf(p);
                                vp.setCurrent(VanityPlayer.CurrentType.head,clickedHeadType.getKey());
                                vp.restoreHead();
                                return;
                            }else if (meta.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p,"MPC","vanity","menu.item.click_to_purchase")))) {
                                // The balance is checked again at click time because it may have
                                // changed since the menu was built.
                                if (Coins.get(p.getUniqueId()) >= clickedHeadType.getCoinsPrice()) {
                                    Coins.remove(p.getUniqueId(), clickedHeadType.getCoinsPrice());
                                    VanityPlayer vp = VanityPlayer.instanceOf(p);
                                    vp.setUnlocked(VanityPlayer.UnlockedType.COINS,"heads." + clickedHeadType.getKey());
                                } else {
                                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p,"global","error.not_enough_coins")));
                                }
                            }
                            // Every other click on a recognised head, including a purchase, a
                            // failed purchase or a locked head without a hint, rebuilds the same
                            // page so the ticks and hints update.
                            String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitleText.getTranslation(p) + " &7" + categoryTitleText.getTranslation(p)), "");
                            pageText = pageText.replace(C.TAC(" - "), "");
                            int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;
                            Inv(p, page);
                        }
                    }
                }

            }
        }
    }

    /**
     * Searches all head categories, not only Electronics, comparing names with colour codes
     * stripped on both sides. It returns the first match, or null if none matches, so a name
     * shared across categories resolves to whichever head the map yields first.
     */
    private static HeadType findHeadType(String displayName){
        String stripName = ChatColor.stripColor(C.TAC(displayName));
        for(HeadType headType : HeadManager.getHeadTypes().values()){
            if(stripName.equals(ChatColor.stripColor(C.TAC(headType.getName())))){
                return headType;
            }
        }
        return null;
    }
}

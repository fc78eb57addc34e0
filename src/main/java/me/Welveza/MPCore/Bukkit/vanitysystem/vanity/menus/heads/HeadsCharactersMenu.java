/*
 * Builds a paged chest menu of Characters-category heads and reacts to clicks inside it. Inv
 * renders one page, with a lore line on each head saying whether it is locked, can be bought or
 * can be spawned. The listener recognises its own menus by title prefix and then acts by the
 * clicked item's material and display name: remove the head, go to collectibles, change page, or
 * spawn or buy a head. The current page exists only as the title suffix, which the listener parses
 * back, and the lore lines written by Inv are searched verbatim on click, so text built in both
 * places must stay identical.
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

/**
 * Registered as a Bukkit listener for the click handler, while Inv is called statically to open a
 * page.
 */
public class HeadsCharactersMenu implements Listener{

    /**
     * Both titles are translated per player, so the title prefix differs by language and is
     * rebuilt from the clicking player each time it is compared.
     */
    private static Translatable menuTitle = new Translatable("MPC", "vanity", "menu.title.heads");
    private static Translatable categoryTitle = new Translatable("MPC", "vanity", "menu.title.head_category.characters");

    /**
     * Page numbering starts at 1, and page 1 covers list entries 0 to 20. When page is above 0,
     * the title gets a " - N" suffix that the click handler reads back as the current page.
     */
    public static void Inv(Player p, int page) {
        Inventory inv = Bukkit.createInventory(null, 6 * 9, C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + categoryTitle.getTranslation(p) + (page > 0 ? " - " + page : "")));

        // List order follows whatever the map's values() gives, so head positions across pages
        // depend on that map's iteration order.
        List<HeadType> headTypes = new ArrayList<>(HeadManager.getHeadTypes(HeadCategory.Characters).values());
        // Skipping the first and last column of each of the three loop rows leaves 21 usable
        // positions per page, which is why the page stride below is 21.
        List<Integer> notAllowedSlots = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));

        // Example: page 2 gives (2-1)*21 = 21, so the first slot shows the 22nd head.
        int index = (page - 1) * 21;
        VanityPlayer vp = VanityPlayer.instanceOf(p);

        // Balance is read once per render and only used to decide whether the purchase hint
        // appears; the click handler checks the balance again.
        int coins = Coins.get(p.getUniqueId());

        // Loop slots are offset by 9 when placed, so the heads fill inventory slots 10-16, 19-25
        // and 28-34, leaving the top row and borders empty.
        for (int slot = 0; slot < 27; slot++) {
            if (!notAllowedSlots.contains(slot)) {
                if (index < headTypes.size()) {
                    try {
                        HeadType headType = headTypes.get(index);

                        // Durability 3 is the player-head variant of the skull item. The display
                        // name is stripped of colour and re-prefixed with &6, which the click
                        // handler relies on both to recognise a head and to look it up by name.
                        ItemCreator item = new ItemCreator(Material.SKULL_ITEM)
                                .setDurability((short) 3)
                                .setSkullTexture(headType.getSkinURL()).setDisplayName("&6" + ChatColor.stripColor(C.TAC(headType.getName())))
                                .addLores("").addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": " + headType.getBlendRarity().getColor() + headType.getBlendRarity().getName().getTranslation(p))
                                .addLores("");

                        boolean isLocked = false;
                        boolean blendsLocked = false;
                        boolean coinsLocked = false;
                        boolean isLockedByRank = false;

                        // A coins lock only applies to priced heads; the unlock key is the
                        // lowercased name with spaces turned into underscores.
                        if (headType.getCoinsPrice() > 0) {
                            if (!vp.hasUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headType.getName().toLowerCase().replace(" ", "_"))) {
                                isLocked = true;
                                coinsLocked = true;
                            }
                        }

                        // The blends unlock is checked for every head, priced or not, so an item
                        // can be locked by blends alone.
                        if (!vp.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "heads." + headType.getName().toLowerCase().replace(" ", "_"))) {
                            isLocked = true;
                            blendsLocked = true;
                        }

                        // Heads needing only the Default rank skip the rank check entirely.
                        if (!headType.getMinimumRank().equals(PermAPI.Rank.Default)) {
                            if (!PermAPI.isRankOrHigher(p, headType.getMinimumRank())) {
                                isLocked = true;
                                isLockedByRank = true;
                            }
                        }

                        // The "new" marker is added whether or not the head is locked.
                        if (HeadManager.isNew(headType.getKey())) {
                            item.addLores("");
                            item.addLores("&e&l" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.new"));
                            item.addLores("");
                        }

                        // A head counts as locked if any one of the blends, coins or rank checks
                        // failed. Only unlocked heads get the spawn line that the click handler
                        // looks for.
                        if (isLocked) {

                            item.addLores("&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked") + ":");

                            // Shows a tick or a cross per requirement, so a player sees which of
                            // the unlock conditions are already met.
                            String blends_color = "&a&l✓";
                            if (blendsLocked) blends_color = "&c&l⨉";
                            item.addLores(blends_color + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_blends"));

                            // The coins requirement line is only listed for heads with a price.
                            if (headType.getCoinsPrice() > 0) {

                                String coins_color = "&a&l✓";
                                if (coinsLocked) coins_color = "&c&l⨉";
                                item.addLores(coins_color + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_coins"));

                            }

                            if (isLockedByRank) {

                                item.addLores("");
                                item.addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", headType.getMinimumRank().getFullTag()));
                            }

                            // The purchase hint only appears when the player can afford the head
                            // at render time; without it a click just reopens the page.
                            if (coinsLocked && headType.getCoinsPrice() > 0) {
                                item.addLores("");
                                item.addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.price") + ": &e" + headType.getCoinsPrice() + " " + LanguageAPI.getTranslation(p, "global", "coins") + ".");

                                if (coins >= headType.getCoinsPrice()) {
                                    item.addLores("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase"));
                                }
                            }


                        } else {
                            item.addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn"));
                        }


                        // The offset of 9 moves loop slot 0-26 into inventory rows two to four.
                        inv.setItem(slot + 9, item.Create());
                    } catch (Exception ex) {
                        // A failure on one head leaves that slot empty and rendering continues
                        // with the next index.
                        ex.printStackTrace();
                    }
                }
                // Advances on every usable slot, even past the end of the list, so after the loop
                // index equals page * 21, the index where the next page would start.
                index++;
            }
        }

        // The barrier's display name is the key the click handler matches to remove the worn head.
        inv.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head"))));


        // Slots 48 to 50 in the bottom row form the navigation bar, with the collectibles item in
        // the middle.
        inv.setItem(49, VanityUtils.getCollectiblesItem(p));


        // After the loop index is page*21; if the list is longer than that, another page exists.
        // Example: 30 heads on page 1 gives index 21 < 30, so the next arrow shows.
        if (index < headTypes.size()) {
            inv.setItem(50, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next.desc")));
        }

        // Any positive page shows a previous arrow; from page 1 it leads back to the category
        // menu.
        if (page > 0) {
            inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"), "", "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous.desc")));
        }

        p.openInventory(inv);

    }

    /**
     * Runs for every click in any inventory, whatever the click type, so the title check below is
     * what limits it to this menu.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        // An event without an inventory is ignored before the title is read.
        if (e.getInventory() == null) return;

        // A prefix match covers every page, since later pages only add the " - N" suffix.
        // Cancelling stops the item from being taken out of the menu.
        if (e.getInventory().getName().startsWith(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + categoryTitle.getTranslation(p)))) {
            e.setCancelled(true);
            ItemStack item;
            // Clicks on empty slots have no current item and do nothing more.
            if ((item = e.getCurrentItem()) == null) return;
            Material mat = item.getType();
            String displayName = "";

            // Items without a display name keep an empty name, so they cannot pass the head check
            // further down.
            if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                displayName = item.getItemMeta().getDisplayName();
            }

            // Removing the head leaves the menu open and unchanged.
            if (ItemUtils.isCorrectItem(item, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")))) {
                VanityPlayer vp = VanityPlayer.instanceOf(p);

                vp.removeHead(true);

                return;
            }

            // The collectibles item is matched as a piston with the collectibles title, and the
            // menu is closed before the teleport.
            if (ItemUtils.isCorrectItem(item, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();

                VanityUtils.teleportToBlends(p);

                return;
            }

            if (ItemUtils.isCorrectItem(item, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"))) {
                // The current page is recovered by deleting the title prefix and the separator,
                // leaving just the number. Example: "... - 2" becomes "2", so the next page is 3.
                // A title without a suffix parses as page 0.
                String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + categoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");
                int page = 0;
                if (!StringUtils.isEmpty(pageText)) page = Integer.parseInt(pageText);
                Inv(p, page + 1);
            } else if (ItemUtils.isCorrectItem(item, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"))) {
                String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + categoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");

                int page = 0;
                if (!StringUtils.isEmpty(pageText)) page = Integer.parseInt(pageText);

                // Going back from page 1 gives 0, which opens the head category menu instead of a
                // page.
                page = page - 1;
                if (page > 0) {
                    Inv(p, page);
                } else {
                    HeadCategoriesMenu.Inv(p);
                }
            } else if (mat.equals(Material.SKULL_ITEM) && displayName.startsWith(C.TAC("&6"))) {
                // Only heads with lore are handled, since the spawn and purchase checks both read
                // the lore.
                if (item.hasItemMeta()) {
                    ItemMeta meta = item.getItemMeta();
                    if (meta.hasLore()) {
                        HeadType headType;
                        // The head is found by display name, not by position, because slots shift
                        // as pages change.
                        if ((headType = findHeadType(displayName)) != null) {
                            // The spawn line was only written for fully unlocked heads, so its
                            // presence is what allows the head to be worn; this branch returns
                            // without redrawing.
                            if (meta.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn")))) {
                                VanityPlayer vp = VanityPlayer.instanceOf(p);
                                vp.setCurrent(VanityPlayer.CurrentType.head, headType.getKey());
                                vp.restoreHead();
                                return;
                            }

                            if (meta.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase")))) {
                                // The balance is checked again because it may have changed since
                                // the page was drawn.
                                if (Coins.get(p.getUniqueId()) >= headType.getCoinsPrice()) {
                                    Coins.remove(p.getUniqueId(), headType.getCoinsPrice());

                                    VanityPlayer vp = VanityPlayer.instanceOf(p);
                                    // Buying only records the coins unlock; a head also locked by
                                    // blends or rank stays locked after the redraw.
                                    vp.setUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headType.getKey());
                                } else {
                                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.not_enough_coins")));
                                }
                            }

                            // Any click on a head that was not spawned redraws the same page, so a
                            // purchase shows its new lock state at once.
                            String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p) + " &7" + categoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "");

                            int page = 0;
                            if (!StringUtils.isEmpty(pageText)) page = Integer.parseInt(pageText);

                            // Reopening replaces the open inventory with a freshly built one for
                            // the same page number.
                            Inv(p, page);
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches the heads of every category, not only Characters, and returns the first one whose
     * colour-free name equals the colour-free display name.
     */
    private static HeadType findHeadType(String displayName) {
        for (HeadType headType : HeadManager.getHeadTypes().values()) {
            // Both sides are stripped because the menu name was re-coloured with &6 while the
            // stored name may carry its own colour codes.
            if (ChatColor.stripColor(C.TAC(displayName)).equals(ChatColor.stripColor(C.TAC(headType.getName()))))
                return headType;
        }
        // With no matching name the click handler skips both spawning and the redraw.
        return null;
    }

}

/*
 * Builds and handles a paged chest menu of food-category decorative heads. Inv draws one page of
 * up to 21 skull items, each with lore showing its lock state, price or spawn prompt, plus remove,
 * collectibles and page-arrow controls, then opens it for the player. The click listener
 * recognises the menu by its translated title prefix, cancels the click, reads the page number
 * back out of the title, and then equips, buys, removes, pages or leaves. The page number exists
 * only in the inventory title, so both methods must build that title prefix identically.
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

public class HeadsFoodMenu implements Listener {

    /**
     * Both translations are joined into the title prefix in Inv and again in the click handler, so
     * the handler's prefix match depends on these two staying shared.
     */
    private static Translatable headsTitle = new Translatable("MPC", "vanity", "menu.title.heads");
    private static Translatable foodCategoryTitle = new Translatable("MPC", "vanity", "menu.title.head_category.food");

    /**
     * Page 1 shows list indices 0 to 20 and page 2 starts at index 21; the title only gets a " -
     * page" suffix when page is above 0.
     */
    public static void Inv(Player player, int page) {
        Inventory inventory = Bukkit.createInventory(null, 54, C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + foodCategoryTitle.getTranslation(player) + (page > 0 ? " - " + page : "")));

        List<HeadType> foodHeads = new ArrayList<>(HeadManager.getHeadTypes(HeadCategory.Food).values());
        // slots of the head grid that stay empty
        ArrayList<Integer> empty = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));

        // count is the list index for the first grid cell of this page, e.g. page 3 starts at (3 -
        // 1) * 21 = 42.
        int count = (page - 1) * 21;
        VanityPlayer vp = VanityPlayer.instanceOf(player);
        // The balance is read once per render, so the purchase prompt reflects coins at this
        // moment; the click handler checks again before charging.
        int coins = Coins.get(player.getUniqueId());
        // Of 27 grid positions the six listed above are skipped, leaving 21, and each is placed at
        // i + 9, so heads land in slots 10–16, 19–25 and 28–34. count advances for every
        // non-skipped position even past the list end, so after the loop it equals page * 21.
        for (int i = 0; i < 27; i++) {
            if (!empty.contains(i)) {
                if (count < foodHeads.size()) {
                    // A failure while building one head is printed and leaves that slot blank; the
                    // rest of the page is still built.
                    try {
                        HeadType hType = foodHeads.get(count);

                        ItemCreator itemCreator = new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setSkullTexture(hType.getSkinURL())
                                .setDisplayName("&6" + ChatColor.stripColor(C.TAC(hType.getName()))).addLores("")
                                .addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "blends", "rarity") + ": " + hType.getBlendRarity().getColor() + hType.getBlendRarity().getName().getTranslation(player)).addLores("");

                        // locked is true when any lock applies. The individual flags decide
                        // which checkmarks and prices are listed.
                        boolean locked = false, blendsLock = false, coinsLock = false, rankLock = false;
                        // The coin unlock key is "heads." plus the lowercased name with spaces
                        // turned into underscores, so a head named "Golden Apple" checks
                        // "heads.golden_apple".
                        if (hType.getCoinsPrice() > 0 && !vp.hasUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + hType.getName().toLowerCase().replace(" ", "_"))) {
                            locked = true;
                            coinsLock = true;
                        }
                        if (!vp.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "heads." + hType.getName().toLowerCase().replace(" ", "_"))) {
                            locked = true;
                            blendsLock = true;
                        }
                        // A minimum rank of Default means no rank requirement.
                        if (!hType.getMinimumRank().equals(PermAPI.Rank.Default) && !PermAPI.isRankOrHigher(player, hType.getMinimumRank())) {
                            locked = true;
                            rankLock = true;
                        }

                        if(HeadManager.isNew(hType.getKey())) {
                            itemCreator.addLores("");
                            itemCreator.addLores("&e&l" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.new"));
                            itemCreator.addLores("");
                        }

                        if(locked) {
                            itemCreator.addLores("&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked") + ":");

                            // When locked, the blends requirement is always listed, as a red cross
                            // if missing or a green tick if met.
                            if (blendsLock) {
                                itemCreator.addLores("&c&l\u2A09&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_blends"));
                            } else
                                itemCreator.addLores("&a&l\u2713&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_blends"));

                            // The coins requirement line only appears for heads with a positive
                            // price.
                            if (hType.getCoinsPrice() > 0) {
                                if (coinsLock) {
                                    itemCreator.addLores("&c&l\u2A09&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_coins"));
                                } else
                                    itemCreator.addLores("&a&l\u2713&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_coins"));
                            }

                            if (rankLock) {
                                itemCreator.addLores("");
                                itemCreator.addLores(LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", hType.getMinimumRank().getFullTag()));
                            }

                            // The purchase prompt needs an active coin lock and a balance at least
                            // equal to the price; the click handler recognises a purchase only by
                            // this exact lore line, so heads without a coin lock never offer one.
                            if (coinsLock) {
                                if (hType.getCoinsPrice() > 0) {
                                    itemCreator.addLores("");
                                    itemCreator.addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.price") + ": &e" + hType.getCoinsPrice() + " " + LanguageAPI.getTranslation(player, "global", "coins") + ".");
                                    if (coins >= hType.getCoinsPrice()) {
                                        itemCreator.addLores("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase"));
                                    }
                                }
                            }
                        } else {
                            // The click handler recognises an equippable head only by this exact
                            // lore line.
                            itemCreator.addLores("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_spawn"));
                        }

                        inventory.setItem(i + 9, itemCreator.Create());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                count++;
            }
        }

        inventory.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0, "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.head")),
                "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.head"))));


        inventory.setItem(49, VanityUtils.getCollectiblesItem(player));

        // Next arrow example: with 45 heads, page 2 ends with count 42 < 45 so the arrow shows;
        // page 3 ends at 63 and gets none.
        if (count < foodHeads.size()) {
            inventory.setItem(50, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next"),
                    "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next.desc")));
        }

        // The previous arrow also appears on page 1, where the handler sends the player back to
        // the category menu.
        if (page > 0) {
            inventory.setItem(48, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous"),
                    "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous.desc")));
        }

        player.openInventory(inventory);
    }

    /**
     * Handles every click type on any inventory; startsWith on the prefix lets titles with any
     * page suffix match, and cancelling keeps items from being taken out of the menu.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        if (e.getInventory() == null)
            return;

        if (e.getInventory().getName().startsWith(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)))) {
            e.setCancelled(true);

            ItemStack is = e.getCurrentItem();
            if (is == null)
                return;

            Material m = is.getType();
            // Items without a display name get an empty string so the later "&6" prefix test
            // simply fails.
            String display = is.hasItemMeta() && is.getItemMeta().hasDisplayName() ? is.getItemMeta().getDisplayName() : "";

            // Buttons are matched by material and translated name, built exactly as in Inv, so
            // changing one text means changing both places.
            if (ItemUtils.isCorrectItem(is, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")))) {
                VanityPlayer.instanceOf(p).removeHead(true);
            } else if (ItemUtils.isCorrectItem(is, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
            } else if (ItemUtils.isCorrectItem(is, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"))) {
                String title = e.getInventory().getName();
                // Stripping the prefix and " - " leaves just the number: a title ending "- 3"
                // gives "3", hence page 3, while a title with no suffix leaves "" and gives 0.
                int page = StringUtils.isEmpty(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "")) ? 0 : Integer.parseInt(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), ""));
                Inv(p, page + 1);
            } else if (ItemUtils.isCorrectItem(is, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"))) {
                String title = e.getInventory().getName();
                int page = StringUtils.isEmpty(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "")) ? 0 : Integer.parseInt(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), ""));
                // From page 1, previous leads back to the category menu instead of a page 0.
                if (page - 1 > 0)
                    Inv(p, page - 1);
                else {
                    HeadCategoriesMenu.Inv(p);
                }
            } else if (m.equals(Material.SKULL_ITEM) && display.startsWith(C.TAC("&6")) && is.hasItemMeta()) {
                ItemMeta im = is.getItemMeta();
                if (im.hasLore()) {
                    // The head is resolved from its display name rather than from any stored key.
                    HeadType hType = findHeadType(display);

                    if (hType != null) {
                        // Equipping returns straight away, leaving the menu as it is instead of
                        // redrawing it.
                        if (im.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn")))) {
                            VanityPlayer vp = VanityPlayer.instanceOf(p);
                            vp.setCurrent(VanityPlayer.CurrentType.head, hType.getKey());
                            vp.restoreHead();
                            return;
                        } else if (im.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase")))) {
                            // The balance is re-checked at click time because it may have changed
                            // since the menu was drawn.
                            if (Coins.get(p.getUniqueId()) >= hType.getCoinsPrice()) {
                                Coins.remove(p.getUniqueId(), hType.getCoinsPrice());
                                VanityPlayer.instanceOf(p).setUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + hType.getKey());
                            } else {
                                p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.not_enough_coins")));
                            }
                        }

                        // After a purchase attempt or a click on any other locked head, the same
                        // page is redrawn so the lore shows the new unlock state.
                        String title = e.getInventory().getName();
                        int page = StringUtils.isEmpty(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), "")) ? 0 : Integer.parseInt(title.replace(C.TAC("&6&l" + headsTitle.getTranslation(p) + " &7" + foodCategoryTitle.getTranslation(p)), "").replace(C.TAC(" - "), ""));
                        HeadsFoodMenu.Inv(p, page);
                    }
                }
            }
        }
    }

    /**
     * Searches heads of every category, comparing names after translating and then stripping
     * colour codes; the first match in the map's iteration order wins, and null is returned when
     * none matches.
     */
    private static HeadType findHeadType(String name) {
        for (HeadType ht : HeadManager.getHeadTypes().values()) {
            if (ChatColor.stripColor(C.TAC(name)).equals(ChatColor.stripColor(C.TAC(ht.getName())))) {
                return ht;
            }
        }

        return null;
    }

}

/*
 * Shows a paged chest menu of every MiniatureType, 21 per page, with lore that tells whether each
 * miniature is unlocked. The lore also shows what a locked one still needs and whether it can be
 * bought with coins. Inv draws one page from the enum order and the player's coin balance and
 * rank. The click listener finds this menu by its translated title prefix and reads the page
 * number back out of the title. It acts on the clicked item's lore: it spawns an unlocked
 * miniature, or charges coins and records an unlock. After that it redraws the same page so the
 * lore shows the new state.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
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
 * Registered as a listener; the same class both draws pages through the static Inv and reacts to
 * clicks on them.
 */
public class MiniaturesMenu implements Listener {

    /**
     * The translated title starts every page's name, and the handler matches on this prefix, so
     * the two must agree for the viewer's language.
     */
    private static Translatable title = new Translatable("MPC", "vanity", "menu.title.miniatures");

    /**
     * page is 1-based: page 1 starts at the first enum constant, and the handler reads the same
     * number back from the title.
     */
    public static void Inv(Player p, int page) {
        // For page 2 the title is the translated name followed by " - 2"; the handler strips the
        // prefix and the separator to read that 2 again.
        final Inventory inv = Bukkit.createInventory(null, 6 * 9, C.TAC("&6&l" + title.getTranslation(p) + (page > 0 ? "&7 - " + page : "")));

        final List<MiniatureType> miniatureTypes = Arrays.asList(MiniatureType.values());
        // The 27 loop positions minus these six edge positions leave 21 usable cells, which is why
        // each page advances by 21.
        final List<Integer> excludeSlots = new ArrayList<Integer>(Arrays.asList(0, 8, 9, 17, 18, 26));
        // For example, page 3 starts at index 42, the 43rd miniature type.
        int index = (page - 1) * 21;
        VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);

        // The balance is read once per draw and only decides whether the purchase prompt appears;
        // the click handler checks the balance again before charging.
        int playerCoins = Coins.get(p.getUniqueId());


        // Because continue skips the increment, index advances only on used positions. After the
        // loop it holds the first index of the next page.
        for (int i = 0; i < 27; i++) {
            if (excludeSlots.contains(i)) continue;
            if (index < miniatureTypes.size()) {
                // A failure building one item is logged and leaves its slot empty. index still
                // advances, so later items keep their positions.
                try {
                    MiniatureType miniatureType = miniatureTypes.get(index);
                    final ItemCreator mItem = new ItemCreator(Material.SKULL_ITEM)
                            .setDurability((short) 3)
                            .setSkullTexture(miniatureType.getHeadURL())
                            .setDisplayName("&6" + ChatColor.stripColor(C.TAC(miniatureType.getCustomMiniature().getDisplayName())))
                            .addLores("")
                            .addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.miniatures.item_desc." + miniatureType.name().toLowerCase()))
                            .addLores("")
                            .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": " + miniatureType.getBlendRarity().getColor() + miniatureType.getBlendRarity().getName().getTranslation(p))
                            .addLores("");

                    // Each lock is tracked on its own so the lore can list each requirement
                    // separately; locked is true when any one of them applies.
                    boolean locked = false;
                    boolean blendsLock = false;
                    boolean coinLock = false;
                    boolean rankLock = false;
                    // A coin lock applies only to priced miniatures the player has not yet bought;
                    // the unlock key is "miniatures." plus the lower-case constant name.
                    if (miniatureType.getCoinsPrice() > 0) {
                        if (!vanityPlayer.hasUnlocked(VanityPlayer.UnlockedType.COINS, "miniatures." + miniatureType.name().toLowerCase())) {
                            locked = true;
                            coinLock = true;
                        }
                    }

                    if (miniatureType.needBlendUnlock()) {
                        if (!vanityPlayer.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "miniatures." + miniatureType.name().toLowerCase())) {
                            locked = true;
                            blendsLock = true;
                        }
                    }

                    // Default-rank miniatures skip the rank check entirely, so they can never be
                    // rank locked.
                    if (!miniatureType.getMinimumRank().equals(PermAPI.Rank.Default)) {
                        if (!PermAPI.isRankOrHigher(p, miniatureType.getMinimumRank())) {
                            locked = true;
                            rankLock = true;
                        }
                    }

                    if (locked) {
                        mItem.addLores("&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked") + ":");
                        // Each requirement that applies gets a line with a green mark when it is
                        // met and a red mark when it is not, so a partly unlocked miniature shows
                        // what is left to do.
                        if (miniatureType.needBlendUnlock())
                            mItem.addLores((!blendsLock ? "&a&l\u2713" : "&c&l\u2a09") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_blends"));
                        if (miniatureType.getCoinsPrice() > 0)
                            mItem.addLores((!coinLock ? "&a&l\u2713" : "&c&l\u2a09") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_coins"));
                        // The rank line appears only when the rank is actually missing, unlike the
                        // blend and coin lines.
                        if (rankLock)
                            mItem.addLores("").addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", miniatureType.getMinimumRank().getFullTag()));

                        if (coinLock && miniatureType.getCoinsPrice() > 0) {
                            mItem.addLores("")
                                    .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.price") + ": &e" + miniatureType.getCoinsPrice() + " " + LanguageAPI.getTranslation(p, "global", "coins") + ".");
                            // The purchase prompt appears only if the player could afford it when
                            // the page was drawn; the handler uses this lore line to tell a buy
                            // click apart from other clicks.
                            if (playerCoins >= miniatureType.getCoinsPrice()) {
                                mItem.addLores("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase"));
                            }
                        }
                    } else {
                        // This lore line is what the handler looks for to allow spawning, so it
                        // must match the string the handler builds.
                        mItem.addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn"));
                    }

                    // Shifting by 9 skips the top row; positions 1 to 7, 10 to 16 and 19 to 25
                    // land in slots 10 to 16, 19 to 25 and 28 to 34.
                    inv.setItem(i + 9, mItem.Create());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            index++;
        }


        inv.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.miniature")),
                "",
                "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.miniature"))
        ));

        inv.setItem(49, VanityUtils.getCollectiblesItem(p));

        // The next arrow appears only when types remain past this page. For example, 22 types on
        // page 1 leave index at 21, which is less than 22.
        if (index < miniatureTypes.size()) {
            inv.setItem(50, CreateItem.Create(Material.ARROW, 1, 0,
                    "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"),
                    "",
                    "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next.desc")
            ));
        }

        // Slot 48 gets a previous arrow; on page 1 the handler sends that click back to
        // VanityMain.
        if (page > 0) {
            inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0,
                    "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"),
                    "",
                    "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous.desc")
            ));
        }


        p.openInventory(inv);
    }

    /**
     * Runs for clicks in any inventory and ignores those whose title does not start with this
     * menu's translated title.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();

        if (e.getInventory() == null) return;

        // startsWith is used because every page appends its number to the title.
        if (e.getInventory().getName().startsWith(C.TAC("&6&l" + title.getTranslation(p)))) {
            // Cancelling comes first, so items cannot be taken even when the click matches none of
            // the buttons.
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if (clickedItem == null) return;

            Material m = clickedItem.getType();
            // Items without a display name yield an empty string, which fails the colour-prefix
            // check below.
            String itemName = clickedItem.hasItemMeta() && clickedItem.getItemMeta().hasDisplayName() ? clickedItem.getItemMeta().getDisplayName() : "";

            if (ItemUtils.isCorrectItem(clickedItem, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.miniature")))) {
                VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);
                vanityPlayer.removeMiniature(true);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"))) {
                // Strips the converted title and the converted separator, so a title ending in " -
                // 4" leaves "4"; an empty remainder counts as page 0.
                String pageName = e.getInventory().getName().replace(C.TAC("&6&l" + title.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                int page = StringUtils.isEmpty(pageName) ? 0 : Integer.parseInt(pageName);

                Inv(p, page + 1);
                return;
            }

            if (ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"))) {
                String pageName = e.getInventory().getName().replace(C.TAC("&6&l" + title.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                int page = StringUtils.isEmpty(pageName) ? 0 : Integer.parseInt(pageName);

                // From page 3 this opens page 2; from page 1, page - 1 is 0, so the player goes
                // back to the main vanity menu.
                if ((page - 1) > 0) {
                    Inv(p, page - 1);
                    return;
                }

                VanityMain.Inv(p);
                return;
            }


            // Miniature items are skull items whose name starts with the gold colour code; the
            // buttons above were already handled and have returned.
            if (m.equals(Material.SKULL_ITEM) && itemName.startsWith(C.TAC("&6"))) {
                if (clickedItem.hasItemMeta()) {
                    ItemMeta itemMeta = clickedItem.getItemMeta();
                    if (itemMeta.hasLore()) {
                        // The name is looked up against every miniature's display name, so it is
                        // the name, not the slot, that decides which miniature was clicked.
                        MiniatureType miniatureType = findMiniatureType(itemName);
                        if (miniatureType != null) {
                            // Spawning sets the current miniature and then restores it; this
                            // branch returns without redrawing the page.
                            if (itemMeta.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn")))) {
                                VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);
                                vanityPlayer.setCurrent(VanityPlayer.CurrentType.miniature, miniatureType.name().toLowerCase());
                                vanityPlayer.restoreMiniature();
                                return;
                            } else if (itemMeta.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase")))) {
                                // The balance may have changed since the page was drawn, so it is
                                // checked again before coins are removed and the unlock is saved.
                                if (Coins.get(p.getUniqueId()) >= miniatureType.getCoinsPrice()) {
                                    Coins.remove(p.getUniqueId(), miniatureType.getCoinsPrice());
                                    VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);
                                    vanityPlayer.setUnlocked(VanityPlayer.UnlockedType.COINS, "miniatures." + miniatureType.name().toLowerCase());
                                } else {
                                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.not_enough_coins")));
                                }
                            }
                            // Reached after a purchase attempt or a click on a locked item with no
                            // prompt; redrawing the same page updates its lore.
                            String pageName = e.getInventory().getName().replace(C.TAC("&6&l" + title.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                            int page = StringUtils.isEmpty(pageName) ? 0 : Integer.parseInt(pageName);
                            Inv(p, page);
                        }
                    }
                }
            }
        }
    }


    /**
     * Compares names with colours removed on both sides, so the gold prefix added when drawing
     * does not stop a match. It returns the first constant in enum order whose name matches, and
     * null when none does.
     */
    private static MiniatureType findMiniatureType(String itemName) {
        for (MiniatureType value : MiniatureType.values()) {
            if (ChatColor.stripColor(C.TAC(itemName)).equals(ChatColor.stripColor(C.TAC(value.getCustomMiniature().getDisplayName())))) {
                return value;
            }
        }
        return null;
    }
}

/*
 * Builds and handles a paged 54-slot chest menu in which a player previews, buys and equips dyed
 * leather armour pieces for each wardrobe type. Inv lays out six types per page as columns, with
 * one row per armour piece, puts remove barriers in column 7 and the collectibles item and page
 * arrows on the bottom row, then opens it. onRightClick recognises the menu by its translated
 * title prefix, cancels clicks in it, and acts on the clicked item by material, display name and
 * lore, reading the page number back out of the title. The handler decides between equip and
 * purchase from the lore Inv wrote, not from the unlock state, so both methods must use the same
 * translation keys and colour codes.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.VanityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.Wardrobe;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;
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
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WardrobeMenu implements Listener {
    /**
     * Translated per player, this title is used both to build the inventory name and to recognise
     * the menu on click; the handler matches only its prefix, so paged titles with a " - n" suffix
     * still match.
     */
    private static Translatable menuTitle = new Translatable(
            "MPC",
            "vanity",
            "menu.title.wardrobe"
    );

    /**
     * Renders the given page for the player and opens it; page n shows types (n-1)*6 to (n-1)*6+5,
     * and page 0 is treated as unpaged in the title and arrows.
     */
    public static void Inv(Player player, int page) {
        Inventory inv = Bukkit.createInventory(null, 54, C.TAC("&6&l" + menuTitle.getTranslation(player) + (page > 0 ? "&7 - " + page : "")));
        List<WardrobeType> wardrobeTypes = Arrays.asList(WardrobeType.values());
        // Of the columns 0 to 6 the loop visits, only 0 is in this list, so column 0 stays empty
        // and columns 1 to 6 hold the six types that match the stride of 6 used for typeIndex.
        ArrayList<Integer> excludedSlots = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));
        int typeIndex = (page-1) * 6;
        VanityPlayer vp = VanityPlayer.instanceOf(player);
        // The balance is read once and used for every item's purchase prompt on this page.
        int coins = Coins.get(player.getUniqueId());
        // Example with 14 types on page 3: typeIndex starts at 12, columns 1 and 2 show types 12
        // and 13, columns 3 to 6 stay empty, and typeIndex ends at 18.
        for(int i = 0; i < 7; i++) {
            if(!excludedSlots.contains(i)) {
                // typeIndex still advances when the types run out, so after the loop it shows
                // whether more types remain.
                if(typeIndex < wardrobeTypes.size()) {
                    // An exception while building a column is printed and the rest of that column
                    // is left empty; the remaining columns are still filled.
                    try {
                        WardrobeType type = wardrobeTypes.get(typeIndex);

                        int row = 0;
                        // Rows follow the enum order of armour types, so the first constant lands
                        // in row 0 and the fourth in row 3.
                        for (Wardrobe.WardrobeArmorType art : Wardrobe.WardrobeArmorType.values()) {
                            ItemCreator ic = null;
                            String name = "";
                            Color color = null;
                            switch (art) {
                                case HELMET:
                                    ic = new ItemCreator(Material.LEATHER_HELMET);
                                    name = "Helmet";
                                    color = type.getHelmetColor();
                                    break;
                                case CHESTPLATE:
                                    ic = new ItemCreator(Material.LEATHER_CHESTPLATE);
                                    name = "Chestplate";
                                    color = type.getChestplateColor();
                                    break;
                                case LEGGINGS:
                                    ic = new ItemCreator(Material.LEATHER_LEGGINGS);
                                    name = "Leggings";
                                    color = type.getLeggingsColor();
                                    break;
                                case BOOTS:
                                    ic = new ItemCreator(Material.LEATHER_BOOTS);
                                    name = "Boots";
                                    color = type.getBootsColor();
                                    break;
                            }
                            if (ic != null) {
                                // The click handler depends on this exact shape: the name must
                                // start with the "&6" colour, then the type's prefix followed by a
                                // space, then a word containing the armour type's name.
                                ic.setDisplayName("&6" + C.TAC(type.getDisplayNamePrefix() + " " + name));
                                ic.addLores("");
                                // MORTALPVP and KAASHOSTING have no rarity, so they get no rarity line.
                                if (type.getBlendRarity() != null)
                                    ic.addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "blends", "rarity") + ": " + type.getBlendRarity().getColor() + type.getBlendRarity().getName().getTranslation(player));
                                ic.addLores("");
                                if (color != null) {
                                    ic.setColor(color);
                                }

                                // Lock system
                                boolean isLocked = false;
                                boolean lockedBlends = false;
                                boolean lockedCoins = false;
                                boolean lockedRank = false;

                                if (type.getCoinsPrice() > 0) {
                                    // The unlock key has the form wardrobe.<armour>.<type> in
                                    // lower case; the purchase branch of the click handler writes
                                    // the same key, so the two must stay in step.
                                    if (!vp.hasUnlocked(VanityPlayer.UnlockedType.COINS, "wardrobe." + art.name().toLowerCase() + "." + type.name().toLowerCase())) {
                                        isLocked = true;
                                        lockedCoins = true;
                                    }
                                }

                                if (type.needBlendUnlock()) {
                                    if (!vp.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "wardrobe." + art.name().toLowerCase() + "." + type.name().toLowerCase())) {
                                        isLocked = true;
                                        lockedBlends = true;
                                    }
                                }

                                // A null minimum rank skips the rank check, as in VanityPlayer.getUnlockedCount.
                                if (type.getMinimumRank() != null && !type.getMinimumRank().equals(PermAPI.Rank.Default)) {
                                    if (!PermAPI.isRankOrHigher(player, type.getMinimumRank())) {
                                        isLocked = true;
                                        lockedRank = true;
                                    }
                                }

                                // Each requirement that applies gets a line, marked with a cross
                                // while unmet and a tick once met, so a piece locked by both coins
                                // and blends shows progress on each separately.
                                if (isLocked) {
                                    ic.addLores("&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked") + ":");
                                    if (type.needBlendUnlock()) {
                                        ic.addLores((lockedBlends ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_blends"));
                                    }
                                    if (type.getCoinsPrice() > 0) {
                                        ic.addLores((lockedCoins ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_coins"));
                                    }
                                    if (lockedRank) {
                                        ic.addLores("");
                                        ic.addLores(LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_rank_equip")
                                                .replace("{rank_name}", type.getMinimumRank().getFullTag()));
                                    }
                                    // The price and purchase prompt appear only while coins are
                                    // the missing part; the prompt line itself is what lets a
                                    // click buy the piece.
                                    if (lockedCoins && type.getCoinsPrice() > 0) {
                                        ic.addLores("");
                                        ic.addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.price")
                                                + ": &e" + type.getCoinsPrice() + " " + LanguageAPI.getTranslation(player, "global", "coins") + ".");
                                        // Players who cannot afford the price see the price but no
                                        // prompt, so clicking does nothing but redraw; the handler
                                        // still checks the balance again before charging.
                                        if (coins >= type.getCoinsPrice()) {
                                            ic.addLores("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase"));
                                        }
                                    }
                                } else {
                                    // Only unlocked pieces get this line, and the handler equips a
                                    // piece only when it finds this exact translated text in the
                                    // lore.
                                    ic.addLores("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_equip"));
                                }

                                // Slot is column plus row times nine, so column 3, row 2 goes to
                                // slot 21.
                                inv.setItem(i + (row * 9), ic.Create());
                            }
                            // The row advances even if no item was built, which keeps every armour
                            // type on its own fixed row.
                            row++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Because typeIndex grows for every non-excluded column, even past the end of the
                // list, its final value tells whether another page has types.
                typeIndex++;
            }
        }
        // The remove buttons sit in column 7, rows 0 to 3, alongside the armour rows; their names
        // contain the English armour word, which the click handler searches for.
        inv.setItem(7, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", "Helmet"),
                "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", "Helmet")));
        inv.setItem(16, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", "Chestplate"),
                "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", "Chestplate")));
        inv.setItem(25, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", "Leggings"),
                "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", "Leggings")));
        inv.setItem(34, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", "Boots"),
                "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", "Boots")));
        inv.setItem(49, VanityUtils.getCollectiblesItem(player));
        // In the 14-type example, page 2 ends with typeIndex 12, below 14, so it gets a next
        // arrow, while page 3 ends at 18 and does not.
        if(typeIndex < wardrobeTypes.size()) inv.setItem(50, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next"), "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next.desc")));
        // Any page above 0 gets a previous arrow; from page 1 it leads back to the main vanity
        // menu.
        if(page > 0) inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous"), "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous.desc")));
        player.openInventory(inv);
    }

    /**
     * Despite its name, this handles clicks of any kind in the menu, and every click there is
     * cancelled so items cannot be taken out.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        if(e.getInventory() == null) return;
        // Prefix matching on the coloured, translated title covers every page, because the page
        // suffix comes after it.
        if(e.getInventory().getName().startsWith(C.TAC("&6&l" + menuTitle.getTranslation(player)))) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null) return;
            Material m = clickedItem.getType();
            // An empty name makes the armour branch below fail its "&6" prefix test, so items
            // without a display name are ignored there.
            String name = clickedItem.hasItemMeta() && clickedItem.getItemMeta().hasDisplayName() ? clickedItem.getItemMeta().getDisplayName() : "";
            if(m.equals(Material.BARRIER)) {
                for(Wardrobe.WardrobeArmorType art : Wardrobe.WardrobeArmorType.values()) {
                    // The barrier's display name is lower-cased and searched for the lower-cased
                    // armour type name, so "Remove Helmet" matches HELMET; the first match in enum
                    // order wins.
                    if(clickedItem.getItemMeta().getDisplayName().toLowerCase().contains(C.TAC(art.name().toLowerCase()))) {
                        VanityPlayer.instanceOf(player).removeWardrobe(art, true);
                        break;
                    }
                }
            } else if(ItemUtils.isCorrectItem(clickedItem, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(player))) {
                player.closeInventory();
                VanityUtils.teleportToBlends(player);
            } else if(ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next"))) {
                // The page is recovered by stripping the title and the " - " separator from the
                // inventory name, so "Wardrobe - 2" gives "2" and an unpaged title gives an empty
                // string read as page 0.
                String subtitle = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(player)), "").replace(C.TAC("&7 - "), "");
                int page = !StringUtils.isEmpty(subtitle) ? Integer.parseInt(subtitle) : 0;
                // From page 0 this opens page 1, and from page 2 it opens page 3.
                Inv(player, (page + 1));
            } else if(ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous"))) {
                String subtitle = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(player)), "").replace(C.TAC("&7 - "), "");
                int page = !StringUtils.isEmpty(subtitle) ? Integer.parseInt(subtitle) : 0;
                int newPage = page - 1;
                // Going back from page 1 or from page 0 yields 0 or less and returns to the main
                // vanity menu instead of an unpaged wardrobe.
                if(newPage > 0) {
                    Inv(player, newPage);
                } else {
                    VanityMain.Inv(player);
                }
            } else {
                if(m.equals(Material.LEATHER_HELMET) || m.equals(Material.LEATHER_CHESTPLATE) || m.equals(Material.LEATHER_LEGGINGS) || m.equals(Material.LEATHER_BOOTS)) {
                    // The "&6" name prefix and presence of lore mark the armour previews Inv
                    // builds, as opposed to other leather items.
                    if(name.startsWith(C.TAC("&6")) && clickedItem.hasItemMeta() && clickedItem.getItemMeta().hasLore()) {
                        WardrobeType wt = findWardrobeType(name);
                        Wardrobe.WardrobeArmorType art = findArmorType(name);
                        // Both the type and the armour piece must be recovered from the name; if
                        // either lookup fails the click does nothing.
                        if(wt != null && art != null) {
                            if (clickedItem.getItemMeta().getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_equip")))) {
                                VanityPlayer vp = VanityPlayer.instanceOf(player);
                                switch (art) {
                                    case HELMET:
                                        vp.setCurrent(VanityPlayer.CurrentType.wardrobe_helmet, wt.name().toLowerCase());
                                        break;
                                    case CHESTPLATE:
                                        vp.setCurrent(VanityPlayer.CurrentType.wardrobe_chestplate, wt.name().toLowerCase());
                                        break;
                                    case LEGGINGS:
                                        vp.setCurrent(VanityPlayer.CurrentType.wardrobe_leggings, wt.name().toLowerCase());
                                        break;
                                    case BOOTS:
                                        vp.setCurrent(VanityPlayer.CurrentType.wardrobe_boots, wt.name().toLowerCase());
                                        break;
                                }
                                // The armour is reapplied right after the current selection is
                                // stored, and the method returns without redrawing the menu.
                                vp.restoreWardrobe(art);
                                return;
                            } else if (clickedItem.getItemMeta().getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase")))) {
                                // The balance is checked again at click time because it may have
                                // changed since the menu was drawn; the unlock key matches the one
                                // Inv checks.
                                if (Coins.get(player.getUniqueId()) >= wt.getCoinsPrice()) {
                                    Coins.remove(player.getUniqueId(), wt.getCoinsPrice());
                                    VanityPlayer.instanceOf(player).setUnlocked(VanityPlayer.UnlockedType.COINS, "wardrobe." + art.name().toLowerCase() + "." + wt.name().toLowerCase());
                                } else {
                                    player.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() +
                                            LanguageAPI.getTranslation(player, "global", "error.not_enough_coins")));
                                }
                            }
                            // After a purchase or failed attempt the same page is redrawn, so the
                            // lore switches to the equip line once the piece is unlocked.
                            String subtitle = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(player)), "").replace(C.TAC("&7 - "), "");
                            int page = !StringUtils.isEmpty(subtitle) ? Integer.parseInt(subtitle) : 0;
                            Inv(player, page);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the type whose colour-stripped prefix starts the name ("Light Brown Helmet" is
     * LIGHT_BROWN, not BROWN), or null if none does.
     */
    private static WardrobeType findWardrobeType(String name) {
        for (WardrobeType wt : WardrobeType.values()) {
            if (ChatColor.stripColor(C.TAC(name)).startsWith(ChatColor.stripColor(C.TAC(wt.getDisplayNamePrefix())) + " ")) {
                return wt;
            }
        }
        return null;
    }

    /**
     * Returns the first armour type, in enum order, whose constant name appears anywhere in the
     * upper-cased, colour-stripped name, so "Red Boots" gives BOOTS, or null when none appears.
     */
    private static Wardrobe.WardrobeArmorType findArmorType(String name) {
        for (Wardrobe.WardrobeArmorType art : Wardrobe.WardrobeArmorType.values()) {
            if (ChatColor.stripColor(C.TAC(name)).toUpperCase().contains(art.name())) {
                return art;
            }
        }
        return null;
    }
}

/*
 * Builds and handles a paged 54-slot chest menu that lists the heads of the Flags category, with
 * each head's rarity, lock reasons, price and a select or buy prompt. Inv draws one page and opens
 * it. The listener finds the menu by its title prefix, cancels every click in it and acts on the
 * remove, collectibles, arrow and head items. The page number lives only in the title suffix,
 * which each click parses back to redraw or move between pages. Head clicks are told apart by
 * their exact prompt lore lines, so the lore text and the click checks must stay in step.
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
 * Registered as a Bukkit listener so onRightClick receives inventory clicks; Inv is static and can
 * be opened from anywhere.
 */
public class HeadsFlagsMenu implements Listener {

    /**
     * Shared by the builder and the listener: both build the title prefix from these two
     * translations, so a change here must keep both sides producing the same text.
     */
    private static Translatable headsTitle = new Translatable("MPC", "vanity", "menu.title.heads");
    private static Translatable flagsCategoryTitle = new Translatable("MPC", "vanity", "menu.title.head_category.flags");

    public static void Inv(Player player, int page){

        // The " - page" suffix is added only when page > 0; the listener strips the prefix and " -
        // " to read the page back, so this format and that parsing must change together.
        Inventory inv = Bukkit.createInventory(null, 54, C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + flagsCategoryTitle.getTranslation(player) + (page > 0 ? " - " + page : "")));

        List<HeadType> headTypes = new ArrayList<>(HeadManager.getHeadTypes(HeadCategory.Flags).values());
        // With the +9 slot offset below, these loop positions are the left and right border
        // columns, leaving 27 - 6 = 21 head slots per page.
        ArrayList<Integer> excludedSlots = new ArrayList<>(Arrays.asList(0, 8, 9, 17, 18, 26));

        // Pages start at 1: page 1 starts at index 0, page 2 at 21, page 3 at 42.
        int index = (page - 1) * 21;

        VanityPlayer vanityPlayer = VanityPlayer.instanceOf(player);
        int coins = Coins.get(player.getUniqueId());

        for(int i = 0; i < 27; i++){

            // The continue also skips index++, so index moves only for the 21 usable slots.
            if(excludedSlots.contains(i))
                continue;

            // Past the end of the list the slot stays empty, but index still grows, so after the
            // loop it always equals the start index plus 21.
            if(index < headTypes.size()){
                // An exception while building one head is printed and only that slot stays empty;
                // the loop goes on with the next head.
                try{
                    HeadType headType = headTypes.get(index);
                    ItemCreator is = new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setSkullTexture(headType.getSkinURL()).setDisplayName("&6" + ChatColor.stripColor(C.TAC(headType.getName()))).addLores("").addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "blends", "rarity") + ": " + headType.getBlendRarity().getColor() + headType.getBlendRarity().getName().getTranslation(player)).addLores("");

                    // locked is true when any of the three checks below fails; the flags record
                    // which reasons to show.
                    boolean locked = false, lockedBlends = false, lockedCoins = false, lockedRank = false;

                    // Check if player has bought it with coins
                    if(headType.getCoinsPrice() > 0 && !vanityPlayer.hasUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headType.getName().toLowerCase().replace(" ", "_"))){
                        locked = true;
                        lockedCoins = true;
                    }

                    // Check if player has unlocked it with blends
                    if(!vanityPlayer.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "heads." + headType.getName().toLowerCase().replace(" ", "_"))){
                        locked = true;
                        lockedBlends = true;
                    }

                    // Check if player has rank or higher
                    if(!headType.getMinimumRank().equals(PermAPI.Rank.Default) && !PermAPI.isRankOrHigher(player, headType.getMinimumRank())){
                        locked = true;
                        lockedRank = true;
                    }

                    // The "new" marker is added whether or not the head is locked.
                    if(HeadManager.isNew(headType.getKey())){
                        is.addLores("").addLores("&e&l" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.new")).addLores("");
                    }

                    if(locked) {
                        is.addLores("&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked") + ":");
                        // The blends line is shown on every locked head, the coins line only when
                        // the head has a price; a check mark means that requirement is already
                        // met.
                        is.addLores((!lockedBlends ? "&a&l✓" : "&c&l⨉") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_blends"));
                        if(headType.getCoinsPrice() > 0){
                            is.addLores((!lockedCoins ? "&a&l✓" : "&c&l⨉") + "&7 " + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_coins"));
                        }

                        if(lockedRank){
                            is.addLores("");
                            is.addLores(LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", headType.getMinimumRank().getFullTag()));
                        }

                        if(lockedCoins && headType.getCoinsPrice() > 0){
                            is.addLores("");
                            is.addLores("&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.price") + ": &e" + headType.getCoinsPrice() + " " + LanguageAPI.getTranslation(player, "global", "coins") + ".");
                            // The purchase prompt appears only when the balance read above covers
                            // the price; the listener treats this exact lore line as the buy
                            // trigger, so without it a click just redraws the page.
                            if(coins >= headType.getCoinsPrice())
                                is.addLores("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase"));
                        }
                    }else{
                        // This exact line is what the listener checks to allow selecting the head.
                        is.addLores("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_spawn"));
                    }

                    // Loop positions 1-7, 10-16 and 19-25 land in slots 10-16, 19-25 and 28-34.
                    inv.setItem((i + 9), is.Create());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            index++;
        }

        // Remove head item
        inv.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0, "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.head")), "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.head"))));

        // Collectibles item
        inv.setItem(49, VanityUtils.getCollectiblesItem(player));

        // Next page item
        if(index < headTypes.size()){
            // Shown only if heads remain after this page: with 30 heads, page 1 ends with index 21
            // < 30, so the arrow appears; page 2 ends with 42, so it does not.
            inv.setItem(50, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next"), "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next.desc")));
        }

        // Previous page item
        if(page > 0){
            // Shown on every page above 0; on page 1 the listener sends the player back to the
            // categories menu.
            inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous"), "", "&7" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous.desc")));
        }

        // Open inventory
        player.openInventory(inv);
    }

    /**
     * Handles every click, not only right clicks, and works out the action from the clicked item's
     * type, name and lore.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();

        if (e.getInventory() == null) {
            return;
        }

        // startsWith lets any page suffix match; other inventories are left untouched and their
        // clicks are not cancelled.
        if (!e.getInventory().getName().startsWith(C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + flagsCategoryTitle.getTranslation(player)))) {
            return;
        }

        // Cancelled before any item checks, so nothing can be taken from or put into the menu.
        e.setCancelled(true);

        ItemStack clickedItem = e.getCurrentItem();
        // Clicks that carry no item end here, after the cancel.
        if (clickedItem == null) {
            return;
        }

        Material mat = clickedItem.getType();
        // Items without meta or display name get an empty name, which fails the head check further
        // down.
        String itemName = clickedItem.hasItemMeta() && clickedItem.getItemMeta().hasDisplayName() ? clickedItem.getItemMeta().getDisplayName() : "";

        if (ItemUtils.isCorrectItem(clickedItem, Material.BARRIER, "&c" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.remove.head")))) {
            VanityPlayer vanityPlayer = VanityPlayer.instanceOf(player);
            vanityPlayer.removeHead(true);
        } else if (ItemUtils.isCorrectItem(clickedItem, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(player))) {
            player.closeInventory();
            VanityUtils.teleportToBlends(player);
        } else if (ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.next"))) {
            // A title without the suffix leaves an empty string, read as page 0, so the next arrow
            // then opens page 1.
            String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + flagsCategoryTitle.getTranslation(player)), "").replace(C.TAC(" - "), "");
            int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;

            Inv(player, page + 1);
        } else if (ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.arrow.previous"))) {
            String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + flagsCategoryTitle.getTranslation(player)), "").replace(C.TAC(" - "), "");
            int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;

            // From page 2 this opens page 1; from page 1 or 0 it goes back to the categories menu.
            if (page - 1 > 0) {
                Inv(player, page - 1);
            } else {
                HeadCategoriesMenu.Inv(player);
            }
        } else {
            // The "&6" name prefix separates head items from other skull items that may sit in the
            // view.
            if(mat.equals(Material.SKULL_ITEM) && itemName.startsWith(C.TAC("&6")) && clickedItem.hasItemMeta()){
                ItemMeta im = clickedItem.getItemMeta();

                if(im.hasLore()){
                    // Find headType
                    HeadType headType = findHeadTypeByName(itemName);

                    // Names that match no known head are ignored, with no redraw.
                    if(headType != null) {
                        // Check if unlocked
                        if (im.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_spawn")))) {
                            VanityPlayer vanityPlayer = VanityPlayer.instanceOf(player);

                            // Select
                            vanityPlayer.setCurrent(VanityPlayer.CurrentType.head, headType.getKey());
                            vanityPlayer.restoreHead();
                            // Selecting returns at once, so the menu is not redrawn.
                            return;
                        }else if(im.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(player, "MPC", "vanity", "menu.item.click_to_purchase")))){
                            // Purchase

                            int coins = Coins.get(player.getUniqueId());
                            int coinsPrice = headType.getCoinsPrice();

                            // The balance is read again here because it may have changed since the
                            // page was drawn.
                            if(coins >= coinsPrice) {
                                Coins.remove(player.getUniqueId(), coinsPrice);
                                VanityPlayer vanityPlayer = VanityPlayer.instanceOf(player);
                                // The unlock key uses the head's key, while the lock check in Inv
                                // builds its key from the lower-cased name with spaces turned into
                                // underscores.
                                vanityPlayer.setUnlocked(VanityPlayer.UnlockedType.COINS, "heads." + headType.getKey());
                            }else{
                                player.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(player, "global", "error.not_enough_coins")));
                            }
                        }

                        // Reload inventory
                        String pageText = e.getInventory().getName().replace(C.TAC("&6&l" + headsTitle.getTranslation(player) + " &7" + flagsCategoryTitle.getTranslation(player)), "").replace(C.TAC(" - "), "");
                        int page = !StringUtils.isEmpty(pageText) ? Integer.parseInt(pageText) : 0;

                        // Redraws the same page so the new lock state and prompts show; this also
                        // runs when neither prompt line matched.
                        Inv(player, page);
                    }
                }
            }
        }
    }

    /**
     * Searches the heads of all categories, not only Flags, comparing names with color codes
     * removed on both sides, and returns the first match or null; with duplicate names the map's
     * iteration order decides.
     */
    private static HeadType findHeadTypeByName(String name){
        for(HeadType headType : HeadManager.getHeadTypes().values()){
            if(ChatColor.stripColor(C.TAC(name)).equals(ChatColor.stripColor(C.TAC(headType.getName())))){
                return headType;
            }
        }

        return null;
    }

}

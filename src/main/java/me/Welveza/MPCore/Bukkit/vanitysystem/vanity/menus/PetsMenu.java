/*
 * Builds a paged chest menu that lists the pet types as textured heads, and handles clicks in any
 * inventory whose title starts with the pets title. Inv shows 21 pets per page. It works out each
 * pet's locked state from coin unlocks, blend unlocks and minimum rank, and writes that state into
 * the item lore. onRightClick reads those lore lines back to decide whether a click spawns or buys
 * a pet. The page number is kept only in the inventory title, so the click handler parses it back
 * out and reopens Inv to change page or to refresh after a purchase.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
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

public class PetsMenu implements Listener {
    /**
     * Used by both Inv and onRightClick. The handler finds this menu and recovers the page number
     * by matching "&6&l" plus this translation, so both must build the title the same way.
     */
    private static Translatable menuTitle = new Translatable("MPC", "vanity", "menu.title.pets");

    /**
     * Opens the given page for p; VanityMain opens page 1. Pets are taken in enum order, so page 2
     * starts at PetType index 21. Whenever page is above 0, the title gets " - page" appended,
     * which the click handler later parses.
     */
    public static void Inv(Player p, int page) {
        Inventory inv = Bukkit.createInventory(null, 54, C.TAC("&6&l" + menuTitle.getTranslation(p) + (page > 0 ? "&7 - " + page : "")));

        List<PetType> petTypes = Arrays.asList(PetType.values());

        // Grid positions i cover a 9x3 block. Skipping the first and last column of each row
        // leaves 7 slots per row and 21 per page.
        List<Integer> blockedSlots = new ArrayList<>(Arrays.asList(0,8,9,17,18,26));

        // Index of the first pet on this page: page 1 gives 0, page 3 gives 42.
        int index = (page - 1) * 21;
        VanityPlayer vPlayer = VanityPlayer.instanceOf(p);

        // The balance is read once and only decides whether the purchase prompt is shown. The
        // click handler checks the balance again before it charges.
        int playerCoins = Coins.get(p.getUniqueId());

        for (int i = 0; i < 9 * 3; i++) {
            if (!blockedSlots.contains(i)) {
                if (index < petTypes.size()) {
                    try {

                        PetType petType = petTypes.get(index);

                        ItemCreator itemCreator = new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3)
                                .setSkullTexture(petType.getHeadURL())
                                .setDisplayName("&6" + ChatColor.stripColor(C.TAC(petType.getCustomPet().getDisplayName())))
                                .addLores("")
                                .addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.pets.item_desc." + petType.name().toLowerCase()))
                                .addLores("")
                                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "blends", "rarity") + ": " + petType.getBlendRarity().getColor() + petType.getBlendRarity().getName().getTranslation(p))
                                .addLores("");

                        // locked is the OR of the three flags below. Each flag is set only when
                        // that requirement applies to this pet and the player has not met it.
                        boolean locked = false;

                        boolean blendLocked = false;
                        boolean coinsLocked = false;
                        boolean rankLocked = false;

                        // A coin-priced pet stays locked until the player has the COINS unlock
                        // keyed "pets.<lower-case enum name>". The purchase branch in onRightClick
                        // writes that same key.
                        if (petType.getCoinsPrice() > 0) {
                            if (!vPlayer.hasUnlocked(VanityPlayer.UnlockedType.COINS, "pets." + petType.name().toLowerCase())) {
                                locked = true;
                                coinsLocked = true;
                            }
                        }

                        if (petType.needBlendUnlock()) {
                            if (!vPlayer.hasUnlocked(VanityPlayer.UnlockedType.BLENDS, "pets." + petType.name().toLowerCase())) {
                                locked = true;
                                blendLocked = true;
                            }
                        }

                        // A pet whose minimum rank is Default skips the rank check.
                        if (!petType.getMinimumRank().equals(PermAPI.Rank.Default)) {
                            if (!PermAPI.isRankOrHigher(p, petType.getMinimumRank())) {
                                locked = true;
                                rankLocked = true;
                            }
                        }


                        // The checklist shows each requirement the pet has, ticked or crossed. A
                        // pet that needs both blends and coins therefore shows which one is still
                        // missing.
                        if (locked) {
                            itemCreator.addLores("&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked") + ":");
                            if (petType.needBlendUnlock()) {
                                itemCreator.addLores((blendLocked ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_blends"));
                            }
                            if (petType.getCoinsPrice() > 0) {
                                itemCreator.addLores((coinsLocked ? "&c&l⨉" : "&a&l✓") + "&7 " + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_coins"));
                            }

                            if (rankLocked) {
                                itemCreator.addLores("");
                                itemCreator.addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.locked_rank").replace("{rank_name}", petType.getMinimumRank().getFullTag()));
                            }

                            // The purchase prompt appears only if the player can afford the pet
                            // right now. onRightClick treats this lore line as the signal to buy.
                            if (coinsLocked) {
                                if (petType.getCoinsPrice() > 0) {
                                    itemCreator.addLores("");
                                    itemCreator.addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.price") + ": &e" + petType.getCoinsPrice() + " " + LanguageAPI.getTranslation(p, "global", "coins") + ".");
                                    if(playerCoins >= petType.getCoinsPrice())
                                        itemCreator.addLores("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase"));
                                }

                            }
                        } else {
                            // Only fully unlocked pets get this line, and onRightClick spawns a
                            // pet only when the clicked head's lore contains it.
                            itemCreator.addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn"));
                        }

                        // Adding 9 moves the grid down one row. i = 1..7 fills slots 10..16, and
                        // the third row of pets lands in slots 28..34.
                        inv.setItem(i + 9, itemCreator.Create());
                    }catch (Exception ex) {ex.printStackTrace();}

                }
                // This advances for every open grid slot, even past the last pet. After the loop
                // index equals page * 21, and the next-page check below relies on that.
                index++;
            }
        }


        // The barrier goes in slot 40. onRightClick rebuilds its display name the same way in
        // order to match the click.
        inv.setItem(9 * 4 + 4, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.pet")),
                "",
                "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.pet"))
                )
        );

        inv.setItem(9 * 5 + 4, VanityUtils.getCollectiblesItem(p));


        // Example with 30 pet types: page 1 ends with index 21, which is below 30, so the arrow
        // goes in slot 50. Page 2 ends with 42 and shows no arrow.
        if (index < petTypes.size())
            inv.setItem(9 * 5 + 5, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"),
                    "",
                    "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next.desc")));
        // The previous arrow also appears on page 1. From there, the handler goes back to the main
        // vanity menu.
        if (page > 0) {
            inv.setItem(9 * 5 + 3, CreateItem.Create(Material.ARROW, 1, 0, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"),
                    "",
                    "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous.desc")));
        }

        p.openInventory(inv);

    }

    /**
     * Cancels every click in a pets menu, then acts on the clicked item: remove pet, collectibles,
     * a page arrow, or a pet head.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        if (e.getInventory() == null) {
            return;
        }
        // A prefix match is used because the title ends with a page suffix.
        if (e.getInventory().getName().startsWith(C.TAC("&6&l" + menuTitle.getTranslation(p)))) {
            e.setCancelled(true);

            ItemStack it = e.getCurrentItem();

            if(it == null) {
                return;
            }

            Material itmaterial = it.getType();
            String itname = it.hasItemMeta() && it.getItemMeta().hasDisplayName() ? it.getItemMeta().getDisplayName() : "";

            if (ItemUtils.isCorrectItem(it, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.pet")))) {
                VanityPlayer player = VanityPlayer.instanceOf(p);
                player.removePet(true);
                return;
            }

            if (ItemUtils.isCorrectItem(it, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
                return;
            }

            if (ItemUtils.isCorrectItem(it, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.next"))) {
                // Removing the title prefix and the " - " separator leaves only the page digits,
                // e.g. "2" for page 2. An empty remainder counts as page 0, so next opens page 1.
                String page = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                Inv(p, !StringUtils.isEmpty(page) ? Integer.parseInt(page) + 1 : 0 + 1);
                return;
            } else if (ItemUtils.isCorrectItem(it, Material.ARROW, "&6" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous"))) {
                String page = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                // This comes to the current page minus one. On page 3 it gives 2. On page 1 it
                // gives 0, and the main vanity menu opens instead.
                int displayPage = (!StringUtils.isEmpty(page) ? Integer.parseInt(page) + 1 : 0 + 1) - 2;
                if (displayPage > 0) {
                    Inv(p, displayPage);
                } else {
                    VanityMain.Inv(p);
                }
                return;
            }

            // A pet head is recognised by its material and a display name starting with the gold
            // colour code, then mapped back to a PetType by that name.
            if (itmaterial.equals(Material.SKULL_ITEM) && itname.startsWith(C.TAC("&6"))) {
                if(it.hasItemMeta()) {
                    ItemMeta im = it.getItemMeta();
                    if(im.hasLore()) {
                        PetType petType = findPetType(itname);
                        if(petType != null) {
                            // Spawn or purchase is chosen from the lore that Inv wrote. A head
                            // offers an action only if its state allowed it when the menu was
                            // built.
                            if (im.getLore().contains(C.TAC("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_spawn")))) {
                                VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);
                                // The stored pet key uses the same lower-case enum name as the
                                // unlock keys.
                                vanityPlayer.setCurrent(VanityPlayer.CurrentType.pet, petType.name().toLowerCase());
                                vanityPlayer.restorePet();
                                return;
                            } else if(im.getLore().contains(C.TAC("&e" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.item.click_to_purchase")))) {
                                // The balance is checked again at click time because it may have
                                // changed since the menu was built. Coins are removed and the
                                // COINS unlock recorded only after that check passes.
                                if(Coins.get(p.getUniqueId()) >= petType.getCoinsPrice()) {
                                    Coins.remove(p.getUniqueId(), petType.getCoinsPrice());
                                    VanityPlayer.instanceOf(p).setUnlocked(VanityPlayer.UnlockedType.COINS, "pets." + petType.name().toLowerCase());
                                } else {
                                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "global", "error.not_enough_coins")));
                                }
                               }

                            // Reached after a purchase attempt, or after a click on a locked head
                            // with no prompt; the spawn branch returns earlier. The same page is
                            // reopened so the lore shows the new unlock state and balance.
                            String page = e.getInventory().getName().replace(C.TAC("&6&l" + menuTitle.getTranslation(p)), "").replace(C.TAC("&7 - "), "");
                            Inv(p, !StringUtils.isEmpty(page) ? Integer.parseInt(page) : 0);
                        }
                    }
                }
            }

        }
    }

    /**
     * Translates and then strips colour codes on both sides before comparing, so names that differ
     * only in colour still match. Returns the first pet in enum order with that plain name, or
     * null if none matches.
     */
    private static PetType findPetType(String name) {
        for (PetType pet : PetType.values()) {
            if (ChatColor.stripColor(C.TAC(name)).equals(ChatColor.stripColor(C.TAC(pet.getCustomPet().getDisplayName()))))
                return pet;
        }
        return null;
    }

}

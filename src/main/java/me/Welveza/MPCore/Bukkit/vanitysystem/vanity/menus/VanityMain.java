/*
 * Builds the top-level vanity chest menu and sends clicks in it to the category menus. Inv places
 * the collectibles item, one entry per category showing the player's unlocked count against the
 * total, and a close book. onRightClick recognises this menu by its exact title, cancels the
 * click, and identifies the clicked item by material and display name. A category click checks
 * that category's VanitySettings switch, then either opens the category or tells the player it is
 * disabled. PetsMenu comes back here when its previous arrow is used on page 1.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus;

import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.VanitySettings;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.miniatures.MiniatureType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.VanityUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.wardrobe.WardrobeType;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.Translatable;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VanityMain implements Listener {
    /**
     * After colour translation, onRightClick compares this title for exact equality. Changing it
     * therefore changes which inventories this listener handles.
     */
    private static String vanityTitle = "&6&lVanity";

    private static Translatable arrowTrailTitle = new Translatable("MPC", "vanity", "menu.title.arrow_trails");
    private static Translatable miniaturesTitle = new Translatable("MPC", "vanity", "menu.title.miniatures");
    private static Translatable wardrobeTitle = new Translatable("MPC", "vanity", "menu.title.wardrobe");
    private static Translatable trailsTitle = new Translatable("MPC", "vanity", "menu.title.trails");
    private static Translatable petsTitle = new Translatable("MPC", "vanity", "menu.title.pets");
    private static Translatable headsTitle = new Translatable("MPC", "vanity", "menu.title.heads");
    private static Translatable morphsTitle = new Translatable("MPC", "vanity", "menu.title.morphs");

    /**
     * The book's display name is "&c" plus this translation, and the click handler rebuilds it the
     * same way to match.
     */
    private static Translatable closeTitle = new Translatable("MPC", "vanity", "menu.main.close_vanity_menu");

    /**
     * Layout: collectibles in slot 4, the four categories in row 2 at slots 19, 21, 23 and 25, and
     * the close book in slot 40.
     */
    public static void Inv(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, C.TAC(vanityTitle));

        inv.setItem(9 * 0 + 4, VanityUtils.getCollectiblesItem(p));

        inv.setItem(9 * 2 + 1, new ItemCreator(Material.SKULL_ITEM).setDisplayName("&6" + miniaturesTitle.getTranslation(p)).addLores("").addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.miniatures.desc")).addLores("").addLores("&2" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.unlocked") + ": &e" + VanityPlayer.instanceOf(p).getUnlockedCount(VanityPlayer.UnlockedCountType.MINIATURES) + "/" + MiniatureType.values().length).addLores("").addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse")).Create());
        // The wardrobe total is the number of WardrobeType values shifted left by 2, i.e. times
        // four; 5 types give 20. The other totals count enum values or the registered head types.
        inv.setItem(9 * 2 + 3, new ItemCreator(Material.IRON_LEGGINGS).setDisplayName("&6" + wardrobeTitle.getTranslation(p)).addLores("").addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.wardrobe.desc")).addLores("").addLores("&2" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.unlocked") + ": &e" + VanityPlayer.instanceOf(p).getUnlockedCount(VanityPlayer.UnlockedCountType.WARDROBE) + "/" + (WardrobeType.values().length << 2)).addLores("").addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse")).Create());
        inv.setItem(9 * 2 + 5, new ItemCreator(Material.BONE).setDisplayName("&6" + petsTitle.getTranslation(p)).addLores("").addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.pets.desc")).addLores("").addLores("&2" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.unlocked") + ": &e" + VanityPlayer.instanceOf(p).getUnlockedCount(VanityPlayer.UnlockedCountType.PETS) + "/" + PetType.values().length).addLores("").addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse")).Create());
        // This skull sets durability 3 and the miniatures skull does not. Both are SKULL_ITEM, and
        // the click handler tells them apart by display name.
        inv.setItem(9 * 2 + 7, new ItemCreator(Material.SKULL_ITEM).setDurability((short) 3).setDisplayName("&6" + headsTitle.getTranslation(p)).addLores("").addLores(LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.heads.desc")).addLores("").addLores("&2" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.unlocked") + ": &e" + VanityPlayer.instanceOf(p).getUnlockedCount(VanityPlayer.UnlockedCountType.HEADS) + "/" + HeadManager.getHeadTypes().values().size()).addLores("").addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse")).Create());

        inv.setItem(9 * 4 + 4, new ItemCreator(Material.BOOK).setDisplayName("&c" + closeTitle.getTranslation(p)).addLores("").addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.close_vanity_menu.desc")).Create());

       p.openInventory(inv);
    }


    /**
     * Every matching branch returns once it has acted, so at most one action runs per click.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        if (e.getInventory() == null) {
            return;
        }
        // An exact match is used, unlike PetsMenu's prefix match, because this title has no page
        // suffix.
        if (e.getInventory().getName().equals(C.TAC(vanityTitle))) {
            // The click is cancelled before any item checks, so nothing can be moved out of the
            // menu, including on clicks that match no item.
            e.setCancelled(true);

            ItemStack it = e.getCurrentItem();

            if(it == null) {
                return;
            }

            // The menu is closed first, then the player is sent to the blends area.
            if (ItemUtils.isCorrectItem(it,  Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
                return;
            }

           else if (ItemUtils.isCorrectItem(it, Material.BOOK, "&c" + closeTitle.getTranslation(p))) {
                p.closeInventory();
                return;
            }

           else if (ItemUtils.isCorrectItem(it, Material.BONE, "&6" + petsTitle.getTranslation(p))) {
                // Pets open at page 1, which PetsMenu titles with " - 1". If pets are disabled,
                // the player gets the not_enabled message with {item} replaced by the pets title.
                if (VanitySettings.isVanityPetsEnabled())
                PetsMenu.Inv(p, 1);
                else
                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "vanity", "error.not_enabled").replace("{item}", petsTitle.getTranslation(p))));
                return;
            }
            // Miniatures and heads are both SKULL_ITEM, so only the display name decides which of
            // these two branches runs.
            if (ItemUtils.isCorrectItem(it, Material.SKULL_ITEM, "&6" + miniaturesTitle.getTranslation(p))) {
                if (VanitySettings.isVanityMiniaturesEnabled())
                    MiniaturesMenu.Inv(p, 1);
                else
                p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "vanity", "error.not_enabled").replace("{item}", miniaturesTitle.getTranslation(p))));
                return;
            }
            if (ItemUtils.isCorrectItem(it, Material.IRON_LEGGINGS, "&6" + wardrobeTitle.getTranslation(p))) {
                if (VanitySettings.isVanityWardrobeEnabled())
                    WardrobeMenu.Inv(p, 1);
                else
                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "vanity", "error.not_enabled").replace("{item}", wardrobeTitle.getTranslation(p))));
                return;
            }
            // Heads open a category list rather than a paged menu, so no page number is passed.
            if (ItemUtils.isCorrectItem(it, Material.SKULL_ITEM, "&6" + headsTitle.getTranslation(p))) {
                if (VanitySettings.isVanityHeadsEnabled())
                    HeadCategoriesMenu.Inv(p);
                else
                    p.sendMessage(C.main(ChatTag.error, ChatType.error.getColor() + LanguageAPI.getTranslation(p, "MPC", "vanity", "error.not_enabled").replace("{item}", headsTitle.getTranslation(p))));
                return;
            }


        }
    }


}

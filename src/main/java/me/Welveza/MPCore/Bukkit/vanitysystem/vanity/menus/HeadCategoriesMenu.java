/*
 * Builds and handles a six-row chest menu that lists five head categories and sends each click to
 * the right submenu or action. Inv fills fixed slots with category skulls, a barrier that removes
 * the player's head, a back arrow and a collectibles item, then opens the menu. The click listener
 * recognises the menu by its exact converted title and cancels every click in it. It then matches
 * the clicked item by material and display name, rebuilt from the same translations used when
 * drawing. Drawing and matching must therefore keep producing identical strings.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.VanityPlayer;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.heads.HeadManager;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsAnimalsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsCharactersMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsElectronicsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsFlagsMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.menus.heads.HeadsFoodMenu;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.VanityUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.util.Translatable;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Registered as a Bukkit listener so that onRightClick receives every inventory click, not only
 * clicks in this menu.
 */
public class HeadCategoriesMenu implements Listener {

    /**
     * The title is not translated, so the exact comparison in the handler gives the same result
     * for every player's language; editing it changes both drawing and recognition at once.
     */
    private static String title = "&6&lHead Categories";

    /**
     * Each category name is translated per player both when the skull is drawn and when a click is
     * matched, so a category stays clickable in whatever language the viewer uses.
     */
    private static Translatable animalsTitle = new Translatable("MPC", "vanity", "menu.title.head_category.animals");
    private static Translatable charactersTitle = new Translatable("MPC", "vanity", "menu.title.head_category.characters");
    private static Translatable foodTitle = new Translatable("MPC", "vanity", "menu.title.head_category.food");
    private static Translatable flagsTitle = new Translatable("MPC", "vanity", "menu.title.head_category.flags");
    private static Translatable electronicsTitle = new Translatable("MPC", "vanity", "menu.title.head_category.electronics");
    private static Translatable previousArrow = new Translatable("MPC", "vanity", "menu.arrow.previous");



    /**
     * Creates a new inventory on every call, so every label reflects the player's current language
     * and nothing is shared between viewers.
     */
    public static void Inv(Player p) {
        // A null holder and a 54-slot size give a plain six-row chest; the handler relies only on
        // the title to tell this menu apart.
        final Inventory inv = Bukkit.createInventory(null, 6 * 9, C.TAC(title));

        //CHARACTERS
        inv.setItem(11,
                new ItemCreator(Material.SKULL_ITEM)
                        .setDisplayName("&6" + charactersTitle.getTranslation(p) )
                        .addLores("")
                        .addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse"))
                        .setDurability((short) 3)
                        .setSkullTexture(HeadManager.getHeadType("mario").getSkinURL())
                        .Create());


        //FLAGS
        inv.setItem(15,
                new ItemCreator(Material.SKULL_ITEM)
                        .setDisplayName("&6" + flagsTitle.getTranslation(p))
                        .addLores("")
                        .addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse"))
                        .setDurability((short) 3)
                        .setSkullTexture(HeadManager.getHeadType("sweden").getSkinURL())
                        .Create());


        //ANIMALS
        inv.setItem(19,
                new ItemCreator(Material.SKULL_ITEM)
                        .setDisplayName("&6" + animalsTitle.getTranslation(p))
                        .addLores("")
                        .addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse"))
                        .setDurability((short) 3)
                        .setSkullTexture(HeadManager.getHeadType("slime").getSkinURL())
                        .Create());


        //FOOD
        inv.setItem(22,
                new ItemCreator(Material.SKULL_ITEM)
                        .setDisplayName("&6" + foodTitle.getTranslation(p))
                        .addLores("")
                        .addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse"))
                        .setDurability((short) 3)
                        .setSkullTexture(HeadManager.getHeadType("green_grapes").getSkinURL())
                        .Create());


        //ELECTRONICS
        inv.setItem(25,
                new ItemCreator(Material.SKULL_ITEM)
                        .setDisplayName("&6" + electronicsTitle.getTranslation(p))
                        .addLores("")
                        .addLores("&a" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.main.click_to_browse"))
                        .setDurability((short) 3)
                        .setSkullTexture(HeadManager.getHeadType("broken_tv").getSkinURL())
                        .Create());


        // The barrier name combines the generic remove text with the head label; the handler
        // rebuilds this exact string, so any change here must be made there too.
        inv.setItem(40, CreateItem.Create(Material.BARRIER, 1, 0,
                "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")),
                "",
                "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.desc").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head"))
        ));

        // Slot 48 holds the back arrow, which returns to VanityMain rather than to an earlier
        // page.
        inv.setItem(48, CreateItem.Create(Material.ARROW, 1, 0,
                "&6" + previousArrow.getTranslation(p),
                "",
                "&7" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.arrow.previous.desc")
        ));

        // The collectibles item comes from VanityUtils; the handler expects it to be a piston base
        // named with VanityUtils.getCollectiblesTitle.
        inv.setItem(49, VanityUtils.getCollectiblesItem(p));

        p.openInventory(inv);
    }

    /**
     * Runs for clicks in any inventory and ignores those whose title does not match this menu.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();

        if (e.getInventory() == null) return;

        // Exact equality is enough here because this menu has no page suffix in its title.
        if (e.getInventory().getName().equals(C.TAC(title))) {
            // Cancelled before any item check, so even clicks on empty slots or the player's own
            // inventory cannot move items while the menu is open.
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if (clickedItem == null) return;

            // Removing the head leaves the menu open, because the method returns without reopening
            // or closing it.
            if (ItemUtils.isCorrectItem(clickedItem, Material.BARRIER, "&c" + LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove").replace("{remove_name}", LanguageAPI.getTranslation(p, "MPC", "vanity", "menu.remove.head")))) {
                VanityPlayer vanityPlayer = VanityPlayer.instanceOf(p);
                vanityPlayer.removeHead(true);
                return;
            }


            // The inventory is closed before teleporting so the player does not arrive with the
            // menu still on screen.
            if (ItemUtils.isCorrectItem(clickedItem, Material.PISTON_BASE, VanityUtils.getCollectiblesTitle(p))) {
                p.closeInventory();
                VanityUtils.teleportToBlends(p);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.ARROW, "&6" + previousArrow.getTranslation(p))) {
                VanityMain.Inv(p);
                return;
            }


            // Every category opens on page 1 of its own menu; each check returns so only one
            // action runs per click.
            if (ItemUtils.isCorrectItem(clickedItem, Material.SKULL_ITEM, "&6" + animalsTitle.getTranslation(p))) {
                HeadsAnimalsMenu.Inv(p, 1);
                return;
            }

            if (ItemUtils.isCorrectItem(clickedItem, Material.SKULL_ITEM, "&6" + charactersTitle.getTranslation(p))) {
                HeadsCharactersMenu.Inv(p, 1);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.SKULL_ITEM, "&6" + foodTitle.getTranslation(p))) {
                HeadsFoodMenu.Inv(p, 1);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.SKULL_ITEM, "&6" + flagsTitle.getTranslation(p))) {
                HeadsFlagsMenu.Inv(p, 1);
                return;
            }


            if (ItemUtils.isCorrectItem(clickedItem, Material.SKULL_ITEM, "&6" + electronicsTitle.getTranslation(p))) {
                HeadsElectronicsMenu.Inv(p, 1);
                return;
            }
        }
    }
}

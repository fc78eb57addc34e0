/*
 * Gives players two hotbar menu items and turns clicks, inventory clicks and drops on recognised
 * menu items into menu openings or cancelled events. Inv places a nether star in slot 3 and a
 * compass in slot 5. The three handlers check the held, clicked or dropped item against five
 * material and name pairs, in the same order. The compass opens ServerSelector and the nether star
 * opens LobbySelector. The chest, jukebox and blaze rod pairs only cancel the event, and Inv never
 * gives those three items.
 */
package me.Welveza.MPCore.Bukkit.lobbies.menus;

import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class JoinInventory implements Listener {

    /**
     * Holds no '&' codes, so the translateAlternateColorCodes call in the click handler returns it
     * unchanged and the comparison is against this literal key.
     */
    private static String craftingTitle = "container.crafting";

    /**
     * Each name is used both to build the item in Inv and to recognise it in the handlers, so
     * editing one string changes both sides at once.
     */
    private static String lobbySelectorName = "&6&lLobby &e&lSelector";
    private static String magicWandName = "&b&lMagic &3&lWand";
    private static String gameMenuName = "&6&lGame &e&lMenu";
    private static String vanityName = "&c&lVanity";
    private static String settingsName = "&d&lSettings";

    /**
     * Overwrites hotbar slots 3 and 5 whatever they held. The lore is "&7" plus the translation
     * for this player's language, so each player sees their own text.
     */
    public static void Inv(Player p) {
        p.getInventory().setItem(3, CreateItem.Create(Material.NETHER_STAR, 1, 0, lobbySelectorName, "&7" + LanguageAPI.getTranslation(p, "MPC", "joininventory", "desc.lobbyselector")));

        p.getInventory().setItem(5, CreateItem.Create(Material.COMPASS, 1, 0, gameMenuName , "&7" + LanguageAPI.getTranslation(p, "MPC", "joininventory", "desc.serverselector")));

        // Resends the inventory so the client shows the new items immediately.
        p.updateInventory();
    }

    /**
     * HIGHEST runs after lower-priority listeners, so this cancellation is made late and overrides
     * what they decided.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRightClick(PlayerInteractEvent event) {
        // Accepts only the four click actions; PHYSICAL interactions such as stepping on plates
        // fall through untouched.
        if(event.getAction().equals(Action.LEFT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.LEFT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
            Player p = event.getPlayer();
            ItemStack item = event.getItem();
            // getItem is null when the hand is empty, and isCorrectItem must not receive null.
            if(item == null) {
                return;
            }
            // The first matching pair cancels the event, which stops the item's normal use, and
            // returns, so at most one action runs per click.
            if(ItemUtils.isCorrectItem(item, Material.COMPASS, gameMenuName)) {
                event.setCancelled(true);
                ServerSelector.Inv(p);
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.CHEST, settingsName)) {
                event.setCancelled(true);
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.JUKEBOX, vanityName)) {
                event.setCancelled(true);
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.NETHER_STAR, lobbySelectorName)) {
                event.setCancelled(true);
                LobbySelector.Inv(p);
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.BLAZE_ROD, magicWandName)) {
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * Shares its name with the interact handler; Bukkit picks a handler by its event parameter
     * type.
     */
    @EventHandler
    public void onRightClick(InventoryClickEvent event) {
        Player p = (Player) event.getWhoClicked();

        if(event.getInventory() == null) {
            return;
        }

        // Only acts when the inventory name equals the crafting key; the menus' own inventories
        // are handled by their own listeners.
        if(event.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', craftingTitle))) {
            ItemStack item = event.getCurrentItem();
            if (item == null) {
                return;
            }
            if (ItemUtils.isCorrectItem(item, Material.COMPASS, gameMenuName)) {
                ServerSelector.Inv(p);
                event.setCancelled(true);
                return;
            }
            if (ItemUtils.isCorrectItem(item, Material.CHEST, settingsName)) {
                event.setCancelled(true);
                return;
            }
            if (ItemUtils.isCorrectItem(item, Material.JUKEBOX, vanityName)) {
                event.setCancelled(true);
                return;
            }
            if (ItemUtils.isCorrectItem(item, Material.NETHER_STAR, lobbySelectorName)) {
                event.setCancelled(true);
                LobbySelector.Inv(p);
                return;
            }
            if (ItemUtils.isCorrectItem(item, Material.BLAZE_ROD, magicWandName)) {
                event.setCancelled(true);
                return;
            }
        }
    }


    /**
     * Dropping the compass or nether star opens its menu instead. The cancel keeps the item in the
     * inventory, so the drop key works as a shortcut.
     */
    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        ItemStack item = event.getItemDrop().getItemStack();
        Player p = event.getPlayer();

        if(ItemUtils.isCorrectItem(item, Material.COMPASS, gameMenuName)) {
            event.setCancelled(true);
            ServerSelector.Inv(p);
            return;
        }
        if(ItemUtils.isCorrectItem(item, Material.CHEST, settingsName)) {
            event.setCancelled(true);
            return;
        }
        if(ItemUtils.isCorrectItem(item, Material.JUKEBOX, vanityName)) {
            event.setCancelled(true);
            return;
        }
        if(ItemUtils.isCorrectItem(item, Material.NETHER_STAR, lobbySelectorName)) {
            event.setCancelled(true);
            LobbySelector.Inv(p);
            return;
        }
        if(ItemUtils.isCorrectItem(item, Material.BLAZE_ROD, magicWandName)) {
            event.setCancelled(true);
            return;
        }
    }

}

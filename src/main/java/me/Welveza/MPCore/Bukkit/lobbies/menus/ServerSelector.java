/*
 * Builds a fixed 54-slot game menu and connects players to the game server they click. Inv creates
 * five game entries, each with translated lore and a player count read from BungeeChannel for one
 * hard-coded server name. It places them in the middle rows and frames them with glass panes. run
 * reopens the menu every 100 ticks for anyone viewing it, so the counts refresh. The click handler
 * cancels every click in the menu, matches the clicked item by material and name, and sends a
 * BungeeCord "Connect" request. Each server name appears twice, in the count lookup in Inv and in
 * the matching click branch, and both must agree.
 */
package me.Welveza.MPCore.Bukkit.lobbies.menus;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.ItemUtils;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ServerSelector implements Listener {

    /**
     * Compared in its C.TAC form by run and by the click handler, so all three uses must keep the
     * same string.
     */
    private static String gameMenuTitle = "&5&lGame Menu";

    /**
     * These names, paired with the materials in Inv, are how the click handler tells the entries
     * apart. The BLAZE_ROD kingdom entry is therefore separate from any other blaze rod item only
     * by its name.
     */
    private static String kitPvpName = "&6&lKitPvP";
    private static String survivalName = "&6&lSurvival";
    private static String creativeName = "&6&lCreative";
    private static String factionsName = "&6&lFactions";
    private static String kingdomName = "&6&lKingdom";

    /**
     * Call once. It rebuilds and reopens the menu from tick 0, then every 100 ticks, only for
     * players whose open view has this title.
     */
    public static void run() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()) {
                    if(p.getOpenInventory().getTitle().equalsIgnoreCase(C.TAC(gameMenuTitle))) {
                        Inv(p);
                    }
                }
            }
        }.runTaskTimer(MPCore.getInstance(), 0, 100);
    }

    /**
     * Builds a new inventory on every call, so counts and translations reflect the moment of
     * opening.
     */
    public static void Inv(Player p) {
        Inventory inv = Bukkit.createInventory(null, 54, C.TAC(gameMenuTitle));

        // KitPvP
        ItemStack kitpvp = new ItemCreator(Material.BOW, 1)
                .setDisplayName(kitPvpName)
                .addLores("")
                .addLores("&e" + LanguageAPI.getTranslation(p, "global", "players") + ": &f" + BungeeChannel.getCountString("KitPvP-1"))
                .addLores("")
                .addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.kitpvp"))
                .addLores("")
                .addLores("&eMinecraft " + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "version") + ": &f1.8 - 1.12")
                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "click_to_connect"))
                .Create();

        // Creative
        ItemStack creative = new ItemCreator(Material.GRASS, 1)
                .setDisplayName(creativeName)
                .addLores("")
                .addLores("&e" + LanguageAPI.getTranslation(p, "global", "players") + ": &f" + BungeeChannel.getCountString("Creative"))
                .addLores("")
                .addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.creative"))
                .addLores("")
                .addLores("&eMinecraft " + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "version") + ": &f1.8 - 1.12")
                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "click_to_connect"))
                .Create();

        // Kingdom
        ItemStack kingdom = new ItemCreator(Material.BLAZE_ROD, 1)
                .setDisplayName(kingdomName)
                .addLores("")
                .addLores("&e" + LanguageAPI.getTranslation(p, "global", "players") + ": &f" + BungeeChannel.getCountString("Kingdom-1"))
                .addLores("")
                .addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.kingdom"))
                .addLores("")
                .addLores("&eMinecraft " + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "version") + ": &f1.8 - 1.12")
                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "click_to_connect"))
                .Create();

        // Survival
        ItemStack survival = new ItemCreator(Material.STONE_PICKAXE, 1)
                .setDisplayName(survivalName)
                .addLores("")
                .addLores("&e" + LanguageAPI.getTranslation(p, "global", "players") + ": &f" + BungeeChannel.getCountString("Survival"))
                .addLores("")
                .addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.survival"))
                .addLores("")
                .addLores("&eMinecraft " + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "version") + ": &f1.8 - 1.12")
                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "click_to_connect"))
                .Create();

        // Factions
        ItemStack factions = new ItemCreator(Material.TNT, 1)
                .setDisplayName(factionsName)
                .addLores("")
                .addLores("&e" + LanguageAPI.getTranslation(p, "global", "players") + ": &f" + BungeeChannel.getCountString("Factions"))
                .addLores("")
                .addLores("&7" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "gamedesc.factions"))
                .addLores("")
                .addLores("&eMinecraft " + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "version") + ": &f1.8 - 1.12")
                .addLores("&6" + LanguageAPI.getTranslation(p, "MPC", "gamemenu", "click_to_connect"))
                .Create();

        // In rows of nine, slots 20, 22 and 24 sit at columns 2, 4 and 6 of the third row. Slots
        // 30 and 32 sit at columns 3 and 5 of the fourth row, between them.
        inv.setItem(20, kitpvp);
        inv.setItem(22, creative);
        inv.setItem(24, kingdom);
        inv.setItem(30, survival);
        inv.setItem(32, factions);

        // The dark set fills the corners (0, 1, 7, 8, 45, 46, 52, 53) and the outer edges of rows
        // two and five. The light set fills the middle of the top and bottom rows and the edges of
        // rows three and four. Neither set touches a game slot.
        int[] darkPanes = {0, 1, 7, 8, 9, 17, 36, 44, 45, 46, 52, 53};
        int[] lightPanes = {2, 3, 4, 5, 6, 18, 26, 27, 35, 47, 48, 49, 50, 51};

        for(int slot : darkPanes) {
            // A blank display name keeps the panes from showing a readable item name. They match
            // no click branch, so clicking one does nothing beyond the cancel.
            inv.setItem(slot, new ItemCreator(Material.STAINED_GLASS_PANE, 1)
                    .setDisplayName(" ")
                    .setDurability((short) 2)
                    .Create());
        }

        for(int slot : lightPanes) {
            inv.setItem(slot, new ItemCreator(Material.STAINED_GLASS_PANE, 1)
                    .setDisplayName(" ")
                    .setDurability((short) 7)
                    .Create());
        }

        // Replaces whatever view the player had open, which is how the timer in run refreshes an
        // already open menu.
        p.openInventory(inv);
    }

    @EventHandler
    public void onRightClick(InventoryClickEvent event) {
        Player p = (Player) event.getWhoClicked();

        if(event.getInventory() == null) {
            return;
        }

        if(event.getInventory().getName().equals(C.TAC(gameMenuTitle))) {
            // Cancelled before any matching, so entries and panes cannot be taken, including
            // through clicks in the player's own slots.
            event.setCancelled(true);
            ItemStack item = event.getCurrentItem();
            // Clicking an empty slot yields null, which the matching calls below are not given.
            if (item == null) {
                return;
            }

            // Each branch writes "Connect" plus the server name whose count Inv displayed. Adding
            // a game means adding an item in Inv, a free slot and a branch here.
            if(ItemUtils.isCorrectItem(item, Material.BOW, kitPvpName)) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("Connect");
                out.writeUTF("KitPvP-1");
                p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.GRASS, creativeName)) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("Connect");
                out.writeUTF("Creative");
                p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.BLAZE_ROD, kingdomName)) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("Connect");
                out.writeUTF("Kingdom-1");
                p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.STONE_PICKAXE, survivalName)) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("Connect");
                out.writeUTF("Survival");
                p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                return;
            }
            if(ItemUtils.isCorrectItem(item, Material.TNT, factionsName)) {
                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("Connect");
                out.writeUTF("Factions");
                p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                return;
            }
        }
    }
}

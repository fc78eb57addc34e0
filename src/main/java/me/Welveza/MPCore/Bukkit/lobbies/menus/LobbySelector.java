/*
 * Lists the lobby servers that BungeeChannel knows about, limited to servers sharing this server's
 * "TS" or "Lobby" prefix, and acts on clicks in that list. Inv builds either an empty loading menu
 * or an 18-slot list filled by setItems. run reopens the menu every 100 ticks for anyone viewing
 * either title, so counts and the loading screen refresh. The click handler depends on the text
 * format setItems writes. It rebuilds the server name from the display name and reads the third
 * lore line to choose connecting, teleporting to spawn, or an offline message.
 */
package me.Welveza.MPCore.Bukkit.lobbies.menus;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.bungee.BungeeChannel;
import me.Welveza.MPCore.Bukkit.util.CreateItem;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbySelector implements Listener {

    /**
     * Both titles are compared in their C.TAC form, so the strings passed to createInventory and
     * to the comparisons must stay identical.
     */
    static String lobbySelectorTitle = "&5&lLobby Selector";
    static String loadingTitle = "&5&lLoading Lobbies...";

    /**
     * Call once. The timer starts at tick 0 and repeats every 100 ticks, reopening a freshly built
     * menu for each viewer. Matching ignores case.
     */
    public static void run() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for(Player p : Bukkit.getOnlinePlayers()) {
                    if(p.getOpenInventory().getTitle().equalsIgnoreCase(C.TAC(lobbySelectorTitle)) || p.getOpenInventory().getTitle().equalsIgnoreCase(C.TAC(loadingTitle))) {
                        Inv(p);
                    }
                }
            }
        }.runTaskTimer(MPCore.getInstance(), 0, 100);
    }

    public static void Inv(Player p) {
        Inventory inv;

        // While no server list has arrived, a size-0 loading menu is shown. The timer in run also
        // watches this title and swaps in the real list once servers are known.
        if(BungeeChannel.getBungeeServers().size() <= 0) {
            inv = Bukkit.createInventory(null, 0, C.TAC(loadingTitle));
        } else {
            inv = Bukkit.createInventory(null, 18, C.TAC(lobbySelectorTitle));
            // i counts only placed entries, so matching servers pack from slot 0 with no gaps.
            int i = 0;
            for (String servername : BungeeChannel.getBungeeServers()) {
                // A server is listed only when it and this server share the prefix. Example: on
                // "Lobby-2" with ["Lobby-1","TS-1","Lobby-2"], Lobby-1 goes to slot 0 and Lobby-2
                // to slot 1.
                if (servername.startsWith("TS") && BungeeChannel.getServerName().startsWith("TS")) {
                    setItems(p, inv, i, servername, "TS");
                    i++;
                } else if (servername.startsWith("Lobby") && BungeeChannel.getServerName().startsWith("Lobby")) {
                    setItems(p, inv, i, servername, "Lobby");
                    i++;
                }
            }
        }
        p.openInventory(inv);
    }

    public static void setItems(Player p, Inventory inv, int i, String servername, String prefix) {
        // Example: "Lobby-2" with prefix "Lobby" becomes "-2", then "2", giving "Lobby #2". The
        // click handler turns " #" back into "-" to recover "Lobby-2".
        String displayName = prefix + " #" + servername.replace(prefix, "").replace("-", "");
        // The third text after the name is always the status translation. The click handler reads
        // it as lore index 2, which is why the offline entry pads with two empty strings.
        if(BungeeChannel.getServerName().equals(servername)) {
            inv.setItem(i, CreateItem.Create(Material.STAINED_CLAY, 1, 5, "&a" + displayName, "&7" + LanguageAPI.getTranslation(p, "global", "players") + ": " + BungeeChannel.getCount(servername) + "/" + BungeeChannel.getMaxCount(servername),"", "&e" + LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "current")));
        } else if(BungeeChannel.isOnline(servername)) {
            inv.setItem(i, CreateItem.Create(Material.QUARTZ_BLOCK, 1, 0, "&a" + displayName, "&7" + LanguageAPI.getTranslation(p, "global", "players") + ": " + BungeeChannel.getCount(servername) + "/" + BungeeChannel.getMaxCount(servername),"", "&e" + LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "connect")));
        } else {
            inv.setItem(i, CreateItem.Create(Material.STAINED_CLAY, 1, 14, "&c" + displayName, "", "", "&c" + LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "offline")));
        }
    }

    @EventHandler
    public void onRightClick(InventoryClickEvent event) {
        Player p = (Player) event.getWhoClicked();

        if(event.getInventory() == null) {
            return;
        }

        // Cancels every click while this menu is open, including clicks in the player's own slots,
        // so nothing can be moved.
        if(event.getInventory().getName().equals(C.TAC(lobbySelectorTitle))) {
            event.setCancelled(true);
            ItemStack item = event.getCurrentItem();
            // Items in the player's own inventory (raw slots past the menu) are no lobby entries.
            if (item == null || event.getRawSlot() >= event.getInventory().getSize()) {
                return;
            }

            // Accepts exactly the three item kinds setItems produces: clay with data 5 or 14, and
            // quartz.
            if((item.getType().equals(Material.STAINED_CLAY) && item.getDurability() == 14) || (item.getType().equals(Material.STAINED_CLAY) && item.getDurability() == 5) || item.getType().equals(Material.QUARTZ_BLOCK)) {
                ItemMeta meta = item.getItemMeta();
                // Strips colour after swapping " #" for "-", so "Lobby #2" yields the proxy name
                // "Lobby-2".
                String servername = ChatColor.stripColor(meta.getDisplayName().replace(" #", "-"));
                String lore = meta.getLore().get(2);
                // Compares against the clicking player's current translation, the same lookup
                // setItems used when building the entry.
                if(ChatColor.stripColor(lore).equals(LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "connect"))) {
                    // Writes a BungeeCord "Connect" request naming the target server and sends it
                    // through the player.
                    ByteArrayDataOutput out = ByteStreams.newDataOutput();
                    out.writeUTF("Connect");
                    out.writeUTF(servername);
                    p.sendPluginMessage(MPCore.getInstance(), "BungeeCord", out.toByteArray());
                } else if (ChatColor.stripColor(lore).equals(LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "current"))) {
                    if (MPCore.getInstance().getConfig().contains("MPCore.settings.lobbies.SpawnLocation")) {
                        // Expects six ';'-separated fields: x, y and z as doubles, yaw and pitch
                        // as floats, then the world name, for example "0.5;64;0.5;90;0;world".
                        String[] locs = MPCore.getInstance().getConfig().getString("MPCore.settings.lobbies.SpawnLocation").split(";");
                        p.teleport(new Location(Bukkit.getWorld(locs[5]), Double.parseDouble(locs[0]), Double.parseDouble(locs[1]), Double.parseDouble(locs[2]), Float.parseFloat(locs[3]), Float.parseFloat(locs[4])));
                    } else {
                        // Without a configured location, falls back to the spawn of the world the
                        // player is already in.
                        p.teleport(p.getWorld().getSpawnLocation());
                    }
                } else if (ChatColor.stripColor(lore).equals(LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "offline"))) {
                    // An offline entry only sends a message; no connection is attempted.
                    p.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(p, "MPC", "lobbyselector", "error.offline")));
                }
            }
        }
    }
}

/*
 * Routes each player's first server connection to a random lobby with free slots. A timer started
 * by enable pings every server named with the Lobby- prefix every five seconds and records whether
 * it is below its player limit. getRandomLobby chooses uniformly among the lobbies marked true.
 * Once routed, a player is kept in connectingPlayers, so later connects are left alone until they
 * disconnect. disable cancels the timer and assumes enable has already run.
 */
package me.Welveza.MPCore.Bungee.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.Welveza.MPCore.Bungee.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class LobbyManager implements Listener {
    /**
     * Maps each lobby to true when its last ping succeeded and it had free slots, and to false
     * when it was full or the ping failed.
     */
    static ConcurrentHashMap<ServerInfo, Boolean> lobbyStatus = new ConcurrentHashMap<>();
    /**
     * Held per listener instance, unlike the static state above.
     */
    private final List<ProxiedPlayer> connectingPlayers = Collections.synchronizedList(new ArrayList<ProxiedPlayer>());

    private static ScheduledTask pingTask;
    static ProxyServer proxy;

    private static Random random = new Random();

    public static void enable() {
        proxy = MPCore.getInstance().getProxy();

        // Runs immediately, then every five seconds.
        pingTask = ProxyServer.getInstance().getScheduler().schedule(MPCore.getInstance(), new Runnable() {
            public void run() {
                for (final ServerInfo info : LobbyManager.proxy.getServers().values()) {
                    if (info.getName().startsWith("Lobby-")) {
                        // Pings complete asynchronously, so the map can lag behind real status by
                        // up to one cycle.
                        info.ping(new Callback<ServerPing>() {
                            public void done(final ServerPing ping, final Throwable error) {
                                if (error == null) {
                                    // For example, 19 of 20 players stores true, and 20 of 20
                                    // stores false.
                                    LobbyManager.lobbyStatus.put(info, ping.getPlayers().getOnline() < ping.getPlayers().getMax());
                                } else {
                                    LobbyManager.lobbyStatus.put(info, false);
                                }
                            }
                        });
                    } else {
                        // Servers without the lobby prefix are dropped so they are never chosen.
                        if (lobbyStatus.containsKey(info)) {
                            lobbyStatus.remove(info);
                        }
                    }
                }
            }
        }, 0, 5, TimeUnit.SECONDS);
    }

    public static void disable() {
        pingTask.cancel();
    }

    /**
     * Returns the live map itself, which the timer keeps changing.
     */
    public static ConcurrentHashMap<ServerInfo, Boolean> getLobbies() {
        return lobbyStatus;
    }

    /**
     * Returns null when no lobby is currently marked open.
     */
    public static ServerInfo getRandomLobby() {
        final ArrayList<ServerInfo> onlineLobbies = new ArrayList<ServerInfo>();

        for (ServerInfo info : lobbyStatus.keySet()) {
            if (lobbyStatus.get(info)) {
                onlineLobbies.add(info);
            }
        }

        if (onlineLobbies.isEmpty()) {
            return null;
        }

        return onlineLobbies.get(random.nextInt(onlineLobbies.size()));
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDisconnect(PlayerDisconnectEvent e) {
        final ProxiedPlayer player = e.getPlayer();

        if (connectingPlayers.contains(player)) {
            connectingPlayers.remove(player);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(ServerConnectEvent e) {
        ProxiedPlayer player = e.getPlayer();

        System.out.println(e.getTarget().getName());
        // Connects to TS- servers are not redirected and do not mark the player, so the next
        // connect is still routed.
        if (e.getTarget().getName().startsWith("TS-") || connectingPlayers.contains(player)) return;

        // The player is marked as routed, so later connects of this session are left alone.
        connectingPlayers.add(player);

        ServerInfo lobby = LobbyManager.getRandomLobby();
        if (lobby != null) {
            // The target is changed, as cancelling a login's first connect fails the login.
            e.setTarget(lobby);
        } else {
            // Without an open lobby, the connect is cancelled and the player is disconnected with
            // a translated notice.
            e.setCancelled(true);
            player.disconnect(TextComponent.fromLegacyText(C.main(true, ChatTag.mp,
                    ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "lobbymanager", "no_lobbies_available"))));
        }
    }
}

/*
 * Adds up how long each player stays on the proxy. It keeps each player's session start in memory
 * and adds the elapsed milliseconds to the online_time column when the player disconnects. enable
 * seeds start times for players already online, and disable flushes their time. A start time must
 * be recorded before a save counts anything; saving an untracked player does nothing.
 */
package me.Welveza.MPCore.Bungee.player;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import me.Welveza.MPCore.Bungee.MPCore;
import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class OnlineTime implements Listener {

    /**
     * Shared across all listener instances, keyed by player object, with System.currentTimeMillis
     * at join as the value.
     */
    private static ConcurrentHashMap<ProxiedPlayer, Long> joinTimes = new ConcurrentHashMap<>();

    /**
     * Players already connected when this runs are timed from now, not from their real login.
     */
    public static void enable() {
        for (ProxiedPlayer player : MPCore.getInstance().getProxy().getPlayers()) {
            recordJoin(player);
        }
    }

    public static void disable() {
        for (ProxiedPlayer player : MPCore.getInstance().getProxy().getPlayers()) {
            saveOnlineTime(player);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PostLoginEvent e) {
        ProxiedPlayer player = e.getPlayer();
        recordJoin(player);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDisconnect(PlayerDisconnectEvent e) {
        ProxiedPlayer player = e.getPlayer();
        saveOnlineTime(player);
    }

    /**
     * Returns -1 when the player has no recorded start.
     */
    public static long getJoinTime(ProxiedPlayer p) {
        if (joinTimes.containsKey(p)) {
            return joinTimes.get(p);
        }

        return -1;
    }

    private static void recordJoin(ProxiedPlayer player) {
        long now = System.currentTimeMillis();
        joinTimes.put(player, now);
    }

    private static void saveOnlineTime(ProxiedPlayer player) {
        if (joinTimes.containsKey(player)) {
            // Both timestamps are taken before the query, so the elapsed time ends at the
            // disconnect, not when the callback runs.
            long joinTime = joinTimes.get(player);
            long now = System.currentTimeMillis();

            try {
                MySQLConnection connection = new MySQLConnection();
                PreparedStatement statement = connection.open().prepareStatement("SELECT online_time FROM " + Tables.MPC_Player + " WHERE uuid = ?;");
                statement.setString(1, player.getUniqueId().toString());

                connection.doQuery(statement, new MySQLConnection.MySQLConnectionBeforeCloseCallback() {
                    @Override
                    public void executeBeforeClose(ResultSet res) {
                        try {
                            // With no player row, the session's time is dropped, though the entry
                            // is still removed below.
                            if (res.next()) {
                                long onlineTime = res.getLong("online_time");
                                // For example, a stored 3,600,000 and a 1,800,000 ms session write
                                // 5,400,000.
                                long updatedOnlineTime = onlineTime + (now - joinTime);

                                MySQLConnection connection = new MySQLConnection();
                                PreparedStatement statement = connection.open().prepareStatement("UPDATE " + Tables.MPC_Player + " SET online_time = ? WHERE uuid = ?;");
                                statement.setLong(1, updatedOnlineTime);
                                statement.setString(2, player.getUniqueId().toString());

                                connection.doUpdate(statement);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Removed after doQuery returns, so a second save for the same session adds nothing.
            joinTimes.remove(player);
        }
    }
}

/*
 * Answers ServerData requests that backend servers send on the MPCore plugin channel. A request
 * carries a UTF subchannel and a UTF server name. On a scheduler thread, the handler queries an
 * HTTP endpoint for that server's player counts. It then replies over the same channel to the
 * backend whose address matches the sender. The reply carries the UTF string ServerData, the name,
 * the online and max counts as ints, and a reachable flag; these stay 0, 0 and false when the
 * query fails or lacks the data.
 */
package me.Welveza.MPCore.Bungee.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import me.Welveza.MPCore.Bungee.MPCore;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class PluginMessaging implements Listener {
    @EventHandler()
    public void onQueryReceive(PluginMessageEvent e) {
        // The tag is compared ignoring case.
        if (!e.getTag().equalsIgnoreCase("MPCore")) {
            return;
        }
        // The channel ends at the proxy, and only a backend server may send on it.
        e.setCancelled(true);
        if (!(e.getSender() instanceof Server)) {
            return;
        }

        // Expected payload: a UTF subchannel, then a UTF server name.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(e.getData()));
        try {
            String subChannel = in.readUTF();
            if (!subChannel.equals("ServerData")) {
                return;
            }

            final String serverName = in.readUTF();

            // Names the proxy does not know are ignored with no reply.
            if (!ProxyServer.getInstance().getServers().keySet().contains(serverName)) {
                return;
            }

            final ServerInfo serverInfo = ProxyServer.getInstance().getServers().get(serverName);
            ServerInfo target = null;

            // The reply target is found by matching socket addresses; if several servers match,
            // the last one wins, and none leaves target null.
            for (ServerInfo info : ProxyServer.getInstance().getServers().values()) {
                if (info.getAddress().equals(e.getSender().getAddress())) {
                    target = info;
                }
            }

            // A final copy is needed so the anonymous callback can capture it.
            final ServerInfo target_ = target;

            InetAddress serverAddress = serverInfo.getAddress().getAddress();
            // The cast requires the queried server's configured address to be IPv4.
            Inet4Address ipv4Addr = (Inet4Address) serverAddress;
            final String host = ipv4Addr.toString().split("/")[1];

            // Query the server's player counts on the scheduler and send them back to the requesting server
            MPCore.getInstance().getProxy().getScheduler().schedule(MPCore.getInstance(), new Runnable() {
                @Override
                public void run() {
                    ContentReceiverAPI http = new ContentReceiverAPI();
                    // The template, which the MPCore.url.mcapi system property can override, is
                    // filled with host for %s and then port for %d, so a replacement must keep
                    // that order and those types.
                    http.getContentJSON(String.format(System.getProperty("MPCore.url.mcapi", "https://mcapi.ca/query/%s:%d/players"), host, serverInfo.getAddress().getPort()), new ContentReceiverAPI.Callback<JsonObject>() {
                        // These defaults are what the reply carries whenever a value is not found.
                        private int onlineCount = 0;
                        private int maxPlayers = 0;
                        private boolean reachable = false;

                        @Override
                        public void onSuccess(JsonObject response) {
                            if (response.has("status")) {
                                // toString on a JSON boolean gives true or false, but a quoted
                                // string gives its quotes, so "true" with quotes parses as false
                                // here.
                                if (Boolean.valueOf(response.get("status").toString())) {
                                    reachable = true;
                                    if (response.has("players")) {
                                        if (response.get("players") instanceof JsonObject) {
                                            JsonObject playerData = (JsonObject) response.get("players");
                                            // toString keeps JSON quoting, so a number 12 parses
                                            // while a quoted "12" or a decimal 12.0 leaves the
                                            // count at 0.
                                            if (playerData.has("online") && isInteger(playerData.get("online").toString())) {
                                                onlineCount = Integer.parseInt(playerData.get("online").toString());
                                            }
                                            if (playerData.has("max") && isInteger(playerData.get("max").toString())) {
                                                maxPlayers = Integer.parseInt(playerData.get("max").toString());
                                            }
                                        }
                                    }
                                }

                                // The reply is sent whether or not player data was found.
                                if (target_ != null) {
                                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                                    DataOutputStream out = new DataOutputStream(b);

                                    try {
                                        out.writeUTF("ServerData");
                                        out.writeUTF(serverName);
                                        out.writeInt(onlineCount);
                                        out.writeInt(maxPlayers);
                                        out.writeBoolean(reachable);
                                    } catch (IOException ex) {
                                        ProxyServer.getInstance().getLogger().severe("An I/O error occurred!");
                                    }

                                    target_.sendData("MPCore", b.toByteArray());
                                } else {
                                    ProxyServer.getInstance().getLogger().severe("Server not found!");
                                }
                            } else {
                                if (target_ != null) {
                                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                                    DataOutputStream out = new DataOutputStream(b);

                                    try {
                                        out.writeUTF("ServerData");
                                        out.writeUTF(serverName);
                                        out.writeInt(onlineCount);
                                        out.writeInt(maxPlayers);
                                        out.writeBoolean(reachable);
                                    } catch (IOException ex) {
                                        ProxyServer.getInstance().getLogger().severe("An I/O error occurred!");
                                    }

                                    target_.sendData("MPCore", b.toByteArray());
                                } else {
                                    ProxyServer.getInstance().getLogger().severe("Server not found!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (target_ != null) {
                                ByteArrayOutputStream b = new ByteArrayOutputStream();
                                DataOutputStream out = new DataOutputStream(b);

                                try {
                                    out.writeUTF("ServerData");
                                    out.writeUTF(serverName);
                                    out.writeInt(onlineCount);
                                    out.writeInt(maxPlayers);
                                    out.writeBoolean(reachable);
                                } catch (IOException ex) {
                                    ProxyServer.getInstance().getLogger().severe("An I/O error occurred!");
                                }

                                target_.sendData("MPCore", b.toByteArray());
                            } else {
                                ProxyServer.getInstance().getLogger().severe("Server not found!");
                            }

                            error.printStackTrace();
                        }
                    });
                }
            }, 1, TimeUnit.MILLISECONDS);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when Integer.parseInt accepts the text; null and anything outside the int
     * range return false.
     */
    public static boolean isInteger(String input)  {
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }
}

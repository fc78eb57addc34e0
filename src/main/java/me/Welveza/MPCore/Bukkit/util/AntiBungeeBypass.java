/*
 * Checks each joining player's UUID against the value UUIDAPI returns for their name, and removes
 * a player whose two values differ. onLogin only starts the lookup and returns. The callback does
 * the comparison and, on a mismatch, logs both values, warns online staff, clears op and
 * whitelist, and kicks the player.
 */
package me.Welveza.MPCore.Bukkit.util;

import me.Welveza.MPCore.Global.api.PermAPI;
import me.Welveza.MPCore.Global.api.UUIDAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.CLogger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class AntiBungeeBypass implements Listener {
	
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onLogin(final PlayerLoginEvent e) {
    final Player player = e.getPlayer();
    
    // The login event's result is never changed here; any kick happens later from inside this
    // callback.
    UUIDAPI.getUUIDAsync(player.getName(), new UUIDAPI.Callback() {
      
      @Override
      public final void onFailure(Throwable cause) {
        // A failed lookup is only printed, so the player stays on the server.
        cause.printStackTrace();
      }

      @Override
      public final void onSuccess(Object result) {
        String siteUUID = (String)result;
        String serverUUID = player.getUniqueId().toString();
        
        // The two UUIDs are compared as strings, so their texts must match exactly.
        if (!siteUUID.equals(serverUUID)) {
          CLogger.info("Player '" + player.getName() + "' tries to log in using a different UUID");
          CLogger.info("Site UUID: " + siteUUID);
          CLogger.info("Server UUID: " + serverUUID);

          for (Player pl : Bukkit.getOnlinePlayers()) {
            if (PermAPI.isRankStaff(PermAPI.getRank(pl))) {
              pl.sendMessage(C.main(false, ChatTag.warning, ChatType.warning.getColor() + player.getName() + " tried to join in offline mode!"));
            }
          }

          // Op and whitelist are cleared before the kick, so the removed player keeps neither.
          player.setOp(false);
          player.setWhitelisted(false);
          player.kickPlayer(C.main(false, ChatTag.mp, ChatType.info.getColor() + "You cannot join this server with a offline account!"));
        }
      }
    });
  }
}

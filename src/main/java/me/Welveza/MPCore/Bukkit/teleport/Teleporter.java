/*
 * Moves players either at once or after a per-second countdown shown as an on-screen title, and
 * cancels that countdown when the player steps into another block. Pending countdowns live in the
 * static taskIds map from player to scheduler task id. Each Teleport call first cancels the
 * player's previous countdown, and the repeating task removes its own entry before the final
 * teleport. onMove acts only once this class is registered as a listener.
 */
package me.Welveza.MPCore.Bukkit.teleport;

import java.util.HashMap;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.api.LanguageAPI;
import me.Welveza.MPCore.Global.chat.C;
import me.Welveza.MPCore.Global.chat.ChatTag;
import me.Welveza.MPCore.Global.chat.ChatType;
import me.Welveza.MPCore.Global.util.CLogger;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Teleporter implements Listener {

	/**
	 * Keyed by the Player object; each player has at most one countdown here, since every Teleport
	 * call cancels the earlier one first.
	 */
	private static HashMap<Player, Integer> taskIds = new HashMap<>();

	public static void Teleport(final Player player, final Location to, String targetName) {

		// A countdown still running is cancelled with the cancel title and message before the
		// instant move.
		cancelTeleport(player, false, true);

		if (targetName != null) {
			player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.teleport_to_location_target").replace("{target}", targetName)));
		} else {
			player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.teleport_to_location")));
		}
		player.teleport(to);
	}

	public static void Teleport(final Player player, final Location to, String targetName, final int secondsCooldown) {

		cancelTeleport(player, false, true);
		
		// A negative delay is rejected only after any previous countdown was already cancelled;
		// zero passes and teleports on the task's first run.
		if (secondsCooldown < 0) {
			CLogger.severe("Please enter an integer greater 0!");
			return;
		}

		if(targetName != null){
			player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.seconds.teleport_to_location_target").replace("{target}", targetName).replace("{seconds}", secondsCooldown + "")));
		}else{
			player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.seconds.teleport_to_location").replace("{seconds}", secondsCooldown + "")));
		}

		// Runs with no initial delay and then every 20 ticks, one second at the normal tick rate.
		// With 4 seconds, the first four runs show 4, 3, 2 and 1, and the fifth run sees 0 and
		// teleports.
		int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(MPCore.getInstance(), new Runnable() {

			private int secondsLeft = secondsCooldown;

			@Override
			public void run() {
				if(secondsLeft <= 0){
					
					// Stops the repeating task and removes its map entry without a message, so the
					// teleport happens once and no cancel title appears.
					cancelTeleport(player, false, false);

					player.teleport(to);

				}else{
					Teleporter.sendCountdownTitle(player, secondsLeft);
				}

				this.secondsLeft -= 1;
			}
		}, 0, 20);

		Teleporter.taskIds.put(player, id);
	}

	/**
	 * Does nothing when no countdown is pending, so moving or a new Teleport call sends no cancel
	 * message then. movement picks which cancel message is sent; message false skips both the
	 * title and the chat line.
	 */
	private static void cancelTeleport(Player player, boolean movement, boolean message){
		if(Teleporter.taskIds.containsKey(player)){
			Bukkit.getScheduler().cancelTask(Teleporter.taskIds.get(player));
			Teleporter.taskIds.remove(player);
			if(message){
				Teleporter.sendCountdownTitle(player, -1);
				if(movement){
					player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.request_canceled_movement")));
				}else{
					player.sendMessage(C.main(false, ChatTag.info, ChatType.info.getColor() + LanguageAPI.getTranslation(player, "MPC", "teleporter", "info.request_canceled")));
				}
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();

		// Comparing block locations ignores head turns and steps within one block; only crossing
		// into another block cancels.
		if (event.getTo().getBlock().getLocation().equals(event.getFrom().getBlock().getLocation()) == false) {
			cancelTeleport(player, true, true);
		}
	}

	private static void sendCountdownTitle(Player player, int secondsLeft) {
		IChatBaseComponent title;
		IChatBaseComponent subtitle;
		// -1 is the value cancelTeleport passes: an empty gold title with a red cancelled subtitle
		// replaces the seconds count.
		if(secondsLeft == -1){
			// Colors go in as lowercase enum names, so GOLD becomes gold, the form the JSON text
			// format expects.
			title = IChatBaseComponent.ChatSerializer.a("{\"text\": \"\", \"color\":\"" + ChatColor.GOLD.name().toLowerCase() + "\"}");
			subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + LanguageAPI.getTranslation(player, "MPC", "teleporter", "title.teleportation_canceled") + "\", \"color\":\"" + ChatColor.RED.name().toLowerCase() + "\"}");	
			
		}else{
			title = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + LanguageAPI.getTranslation(player, "MPC", "teleporter", "title.teleporting").replace("{seconds}", secondsLeft + "") + "\", \"color\":\"" + ChatColor.GOLD.name().toLowerCase() + "\"}");
			subtitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + LanguageAPI.getTranslation(player, "MPC", "teleporter", "title.dont_move") + "\", \"color\":\"" + ChatColor.RED.name().toLowerCase() + "\"}");
		}
		
		PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title);
		PacketPlayOutTitle subtitlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, subtitle);

		// Times are in ticks: 5 fade-in, 20 shown, 5 fade-out, so each title roughly spans the
		// one-second gap to the next step; it is sent after both the title and the subtitle.
		PacketPlayOutTitle timesPacket = new PacketPlayOutTitle(5, 20, 5);

		((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlePacket);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(timesPacket);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitlePacket);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(timesPacket);
	}
}

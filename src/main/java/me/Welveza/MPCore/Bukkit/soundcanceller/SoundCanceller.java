/*
 * Starts the sound packet handler only when the PacketListenerApi plugin is loaded; otherwise it
 * logs a severe message and returns.
 */
package me.Welveza.MPCore.Bukkit.soundcanceller;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Global.util.CLogger;

public class SoundCanceller {

	public static void enable() {
		if (MPCore.getPluginManager().getPlugin("PacketListenerApi") == null) {
			CLogger.severe("Can't find PacketListenerApi plugin. Disabling extension!");
			return;
		}

		new SoundCancellerPacketHandler();
	}

}

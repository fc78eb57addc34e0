// Stand-in for the HolographicDisplays plugin: loaded on the stand-in server under the name
// "HolographicDisplays". Its API (com.gmail.filoghost.holographicdisplays.api) keeps the holograms;
// when a plugin is disabled, the holograms it created are deleted.
package stubs.server;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HolographicDisplays extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPluginDisable(PluginDisableEvent e) {
		for (Hologram hologram : HologramsAPI.getHolograms(e.getPlugin())) {
			hologram.delete();
		}
	}
}

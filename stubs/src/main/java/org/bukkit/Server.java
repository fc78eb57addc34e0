// Stand-in for the Bukkit API (org.bukkit.Server): only the members MPCore calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The running server. The implementation lives in CraftBukkit.
 */
public interface Server extends PluginMessageRecipient {

	Logger getLogger();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Messenger getMessenger();

	Collection<? extends Player> getOnlinePlayers();

	/**
	 * The online player whose name is {@code name} or starts with it (case-insensitive), or null.
	 */
	Player getPlayer(String name);

	/**
	 * The online player with exactly this name (case-insensitive), or null.
	 */
	Player getPlayerExact(String name);

	OfflinePlayer getOfflinePlayer(String name);

	List<World> getWorlds();

	/**
	 * The loaded world with this name, or null.
	 */
	World getWorld(String name);

	ScoreboardManager getScoreboardManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	ItemFactory getItemFactory();

	Spigot spigot();

	/**
	 * Spigot's extra server methods.
	 */
	class Spigot {

		public void restart() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}

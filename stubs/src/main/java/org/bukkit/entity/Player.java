// Stand-in for the Bukkit API (org.bukkit.entity.Player): only the members MPCore calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

	InetSocketAddress getAddress();

	void kickPlayer(String message);

	boolean isSneaking();

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	void updateInventory();

	boolean canSee(Player player);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	float getWalkSpeed();

	void setWalkSpeed(float value);

	void setFoodLevel(int value);

	void playSound(Location location, Sound sound, float volume, float pitch);

	/**
	 * Shows the player a block that is not really there, until the real one is sent again.
	 */
	void sendBlockChange(Location location, Material material, byte data);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	/**
	 * data is what the particle needs, e.g. the MaterialData of a block crack.
	 */
	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

	Spigot spigot();

	/**
	 * Spigot's extra player methods. The server's player implementation returns a subclass that
	 * delivers the components.
	 */
	class Spigot {

		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}

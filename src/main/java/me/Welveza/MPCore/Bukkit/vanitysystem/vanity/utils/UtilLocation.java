package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class UtilLocation {

	/**
	 * Every online player in the location's world within radius blocks of it, nearest first, so
	 * findFirst() on the stream gives the closest one. The list is new on each call.
	 */
	public static List<Player> getClosestPlayersFromLocation(Location location, double radius) {
		HashMap<Player, Double> distances = new HashMap<>();

		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!player.getWorld().equals(location.getWorld())) continue;

			// Squared distances avoid the square root; radius 4 means within 16.
			double distance = player.getLocation().distanceSquared(location);
			if (distance <= radius * radius) {
				distances.put(player, distance);
			}
		}

		List<Player> players = new ArrayList<>(distances.keySet());
		players.sort(Comparator.comparingDouble(player -> distances.get(player)));
		return players;
	}

}

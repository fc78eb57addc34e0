package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils;

import me.Welveza.MPCore.Bukkit.MPCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * One fake block, e.g. the snow or mushroom a pet leaves behind. The block is only sent to the
 * players in its world, so the world itself never changes; restoring sends them the real block
 * again.
 */
public class BlockToRestore {

	private final Location location;
	/**
	 * True while players are shown the fake block. restoreBlock clears it, so restoring twice
	 * (after the delay and again when the pet is removed) sends the real block only once.
	 */
	private boolean placed = false;
	private BukkitTask restoreTask = null;

	public BlockToRestore(Location location) {
		this.location = location == null ? null : location.getBlock().getLocation();
	}

	/**
	 * Shows material with data at the location to every player in its world, and shows the real
	 * block again after the given number of seconds (0 or less keeps it until restoreBlock).
	 * Nothing is sent, and false returned, unless the block there is air standing on a solid
	 * block, so nothing real is covered and nothing floats. A BlockToRestore places once.
	 */
	@SuppressWarnings("deprecation")
	public boolean setFakeBlock(Material material, byte data, int seconds) {
		if (location == null || location.getWorld() == null || placed) return false;

		Block block = location.getBlock();
		if (!block.getType().equals(Material.AIR)) return false;
		if (!block.getRelative(BlockFace.DOWN).getType().isSolid()) return false;

		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld().equals(location.getWorld())) {
				player.sendBlockChange(location, material, data);
			}
		}
		placed = true;

		// Scheduling is allowed from the async Updater thread that calls this.
		if (seconds > 0) {
			restoreTask = Bukkit.getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
				@Override
				public void run() {
					restoreBlock();
				}
			}, seconds * 20L);
		}
		return true;
	}

	/**
	 * Sends the real block at the location to every player in its world and cancels a pending
	 * timed restore. Does nothing if no fake block is shown.
	 */
	@SuppressWarnings("deprecation")
	public void restoreBlock() {
		if (!placed) return;
		placed = false;

		if (restoreTask != null) {
			restoreTask.cancel();
			restoreTask = null;
		}

		Block block = location.getBlock();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld().equals(location.getWorld())) {
				player.sendBlockChange(location, block.getType(), block.getData());
			}
		}
	}

}

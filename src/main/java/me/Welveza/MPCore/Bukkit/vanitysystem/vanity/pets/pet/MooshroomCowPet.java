/*
 * Sets up the MOOSHROOM_COW pet as an adult cow that leaves fake red mushrooms behind while it
 * moves. Each update compares the cow's block position with the one stored on the last move and
 * places the mushroom at that stored spot. Every placed block is kept so removePet can restore
 * them all.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import java.util.ArrayList;
import java.util.List;

import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.utils.BlockToRestore;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Player;

public class MooshroomCowPet extends Pet {
	public MooshroomCowPet(final Player owner) {
		super(owner, PetType.MOOSHROOM_COW);
	}

	/**
	 * The location from the last update in which the cow changed block; null until the first
	 * update.
	 */
	private Location lastLocation   = null;
	/**
	 * True only after an update in which the cow changed block, and lastLocation is set in that
	 * same call.
	 */
	private boolean  moving         = false;
	/**
	 * Each fake mushroom that was placed, kept so it can be restored on removal.
	 */
	private final List<BlockToRestore> fakeBlocks = new ArrayList<>();

	@Override
	public void setPet() {
		super.setPet();
		MushroomCow entity = (MushroomCow) this.entity;
		entity.setAdult();
	}

	@Override
	public void removePet() {
		super.removePet();
		// Restores the blocks in the order they were placed, after the base removal has run.
		fakeBlocks.forEach(restore -> restore.restoreBlock());
	}

	@Override
	@SuppressWarnings("deprecation")
	public void update() {
		// update does not call super.update, so none of the base update logic runs for this pet.
		Location location = entity.getLocation();
		// Example: at block (10,64,5) then (11,64,5), the second update sees moving true and may
		// place a mushroom at (10,64,5); if the cow stays put, the third update places one at
		// (11,64,5) and clears moving.
		if (moving) {
			Block block = location.getBlock();
			// The mushroom is placed only when the cow stands in air and that block equals the
			// world's highest block for its column.
			if (block.getType().equals(Material.AIR) &&
				block.equals(location.getWorld().getHighestBlockAt(location))) {
				BlockToRestore restore = new BlockToRestore(lastLocation);
				// The restore is kept only when setFakeBlock reports true.
				if (restore.setFakeBlock(Material.RED_MUSHROOM, (byte) 0, 2))
					fakeBlocks.add(restore);
			}
		}

		// Compares whole block coordinates, so movement within one block counts as standing still.
		if (lastLocation != null && lastLocation.getBlockX() == location.getBlockX() &&
			lastLocation.getBlockY() == location.getBlockY() &&
			lastLocation.getBlockZ() == location.getBlockZ()) {
			moving = false;
			// Returning here keeps lastLocation at the spot where the cow stopped.
			return;
		}

		moving = true;
		// A fresh getLocation call is stored for the next update to compare against.
		lastLocation = entity.getLocation();
	}
}

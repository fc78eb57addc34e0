// Stand-in for the Bukkit API (org.bukkit.block.Block): only the members MPCore calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A block of a world at whole-number coordinates. The implementation lives in CraftBukkit.
 */
public interface Block {

	Material getType();

	/**
	 * Replaces the block (the data value goes back to 0). The stand-in server's console uses it.
	 */
	void setType(Material type);

	/**
	 * The data value (e.g. the fill level of a cauldron).
	 */
	@Deprecated
	byte getData();

	@Deprecated
	void setData(byte data);

	/**
	 * The neighbouring block in the direction.
	 */
	Block getRelative(BlockFace face);

	/**
	 * The location of the block's lower north-west corner.
	 */
	Location getLocation();
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.block.CraftBlock): a block of a CraftWorld
// at whole-number coordinates. It is a view: type and data are read from and written to the world's block map,
// so two CraftBlocks of one position are equal and see the same block.
package org.bukkit.craftbukkit.v1_11_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;

public class CraftBlock implements Block {

	private final CraftWorld world;
	private final int x;
	private final int y;
	private final int z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public CraftWorld getWorld() {
		return this.world;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}

	@Override
	public Material getType() {
		return this.world.getTypeAt(this.x, this.y, this.z);
	}

	/** Replaces the block; its data goes back to 0. */
	@Override
	public void setType(Material type) {
		this.world.setTypeAndDataAt(this.x, this.y, this.z, type, (byte) 0);
	}

	public void setTypeAndData(Material type, byte data) {
		this.world.setTypeAndDataAt(this.x, this.y, this.z, type, data);
	}

	@Override
	public byte getData() {
		return this.world.getDataAt(this.x, this.y, this.z);
	}

	@Override
	public void setData(byte data) {
		this.world.setTypeAndDataAt(this.x, this.y, this.z, getType(), data);
	}

	@Override
	public CraftBlock getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}

	public CraftBlock getRelative(int modX, int modY, int modZ) {
		return this.world.getBlockAt(this.x + modX, this.y + modY, this.z + modZ);
	}

	@Override
	public Location getLocation() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CraftBlock)) {
			return false;
		}
		CraftBlock other = (CraftBlock) obj;
		return this.world == other.world && this.x == other.x && this.y == other.y && this.z == other.z;
	}

	@Override
	public int hashCode() {
		return ((this.y + this.z * 31) * 31 + this.x) * 31 + this.world.hashCode();
	}

	@Override
	public String toString() {
		return "CraftBlock{world=" + this.world.getName() + ",x=" + this.x + ",y=" + this.y + ",z=" + this.z + ",type=" + getType() + ",data=" + getData() + "}";
	}
}

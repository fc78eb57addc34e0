// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.CraftWorld): only the members MPCore calls.
package org.bukkit.craftbukkit.v1_11_R1;

import net.minecraft.server.v1_11_R1.WorldServer;

import org.bukkit.World;

public abstract class CraftWorld implements World {

	private final WorldServer world;

	public CraftWorld(WorldServer world) {
		this.world = world;
	}

	public WorldServer getHandle() {
		return this.world;
	}
}

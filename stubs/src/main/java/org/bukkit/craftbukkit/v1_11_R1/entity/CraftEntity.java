// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftEntity): only the
// members MPCore calls. Wraps an NMS entity (the handle).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.Entity;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

public abstract class CraftEntity implements org.bukkit.entity.Entity {

	protected final CraftServer server;
	protected Entity entity;

	public CraftEntity(CraftServer server, Entity entity) {
		this.server = server;
		this.entity = entity;
	}

	public Entity getHandle() {
		return this.entity;
	}

	public void setHandle(Entity entity) {
		this.entity = entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftCaveSpider): a cave spider.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityCaveSpider;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.CaveSpider;

public class CraftCaveSpider extends CraftSpider implements CaveSpider {

	public CraftCaveSpider(CraftServer server, EntityCaveSpider entity) {
		super(server, entity);
	}

	@Override
	public EntityCaveSpider getHandle() {
		return (EntityCaveSpider) this.entity;
	}
}

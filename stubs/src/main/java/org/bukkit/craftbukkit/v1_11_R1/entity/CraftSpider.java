// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftSpider): a spider.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntitySpider;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Spider;

public class CraftSpider extends CraftMonster implements Spider {

	public CraftSpider(CraftServer server, EntitySpider entity) {
		super(server, entity);
	}

	@Override
	public EntitySpider getHandle() {
		return (EntitySpider) this.entity;
	}
}

// Stand-in for CraftBukkit v1_11_R1 (org.bukkit.craftbukkit.v1_11_R1.entity.CraftProjectile): a thrown projectile,
// with the living entity that threw it.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityLiving;
import net.minecraft.server.v1_11_R1.EntityProjectile;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

public class CraftProjectile extends CraftEntity implements Projectile {

	public CraftProjectile(CraftServer server, EntityProjectile entity) {
		super(server, entity);
	}

	@Override
	public EntityProjectile getHandle() {
		return (EntityProjectile) this.entity;
	}

	/** The living entity that threw it, or null. */
	@Override
	public ProjectileSource getShooter() {
		EntityLiving shooter = getHandle().getShooter();
		return shooter == null ? null : (ProjectileSource) shooter.getBukkitEntity();
	}

	public void setShooter(ProjectileSource shooter) {
		getHandle().setShooter(shooter instanceof CraftLivingEntity ? ((CraftLivingEntity) shooter).getHandle() : null);
	}
}

// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Damageable, ProjectileSource {

	EntityEquipment getEquipment();

	boolean addPotionEffect(PotionEffect effect);

	void setCanPickupItems(boolean pickup);

	void setRemoveWhenFarAway(boolean remove);
}

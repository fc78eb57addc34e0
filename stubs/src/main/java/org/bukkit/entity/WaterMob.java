// Stand-in for the Bukkit API (org.bukkit.entity.WaterMob): only the members MPCore calls.
package org.bukkit.entity;

public interface WaterMob extends LivingEntity {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Creature): only the members MPCore calls.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}

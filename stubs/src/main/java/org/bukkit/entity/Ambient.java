// Stand-in for the Bukkit API (org.bukkit.entity.Ambient): only the members MPCore calls.
package org.bukkit.entity;

public interface Ambient extends LivingEntity {
}

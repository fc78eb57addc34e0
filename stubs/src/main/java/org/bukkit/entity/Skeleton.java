// Stand-in for the Bukkit API (org.bukkit.entity.Skeleton): only the members MPCore calls.
package org.bukkit.entity;

public interface Skeleton extends Monster {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Villager): only the members MPCore calls.
package org.bukkit.entity;

public interface Villager extends Ageable {
}

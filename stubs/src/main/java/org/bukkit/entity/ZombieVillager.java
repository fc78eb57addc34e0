// Stand-in for the Bukkit API (org.bukkit.entity.ZombieVillager): only the members MPCore calls.
package org.bukkit.entity;

public interface ZombieVillager extends Zombie {
}

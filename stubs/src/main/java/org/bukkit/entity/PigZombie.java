// Stand-in for the Bukkit API (org.bukkit.entity.PigZombie): only the members MPCore calls.
package org.bukkit.entity;

public interface PigZombie extends Zombie {
}

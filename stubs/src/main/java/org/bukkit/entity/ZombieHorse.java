// Stand-in for the Bukkit API (org.bukkit.entity.ZombieHorse): only the members MPCore calls.
package org.bukkit.entity;

public interface ZombieHorse extends AbstractHorse {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Husk): only the members MPCore calls.
package org.bukkit.entity;

public interface Husk extends Zombie {
}

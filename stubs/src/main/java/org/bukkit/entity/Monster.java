// Stand-in for the Bukkit API (org.bukkit.entity.Monster): only the members MPCore calls.
package org.bukkit.entity;

public interface Monster extends Creature {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Golem): only the members MPCore calls.
package org.bukkit.entity;

public interface Golem extends Creature {
}

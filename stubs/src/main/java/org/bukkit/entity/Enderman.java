// Stand-in for the Bukkit API (org.bukkit.entity.Enderman): only the members MPCore calls.
package org.bukkit.entity;

public interface Enderman extends Monster {
}

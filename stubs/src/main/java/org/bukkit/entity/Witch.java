// Stand-in for the Bukkit API (org.bukkit.entity.Witch): only the members MPCore calls.
package org.bukkit.entity;

public interface Witch extends Monster {
}

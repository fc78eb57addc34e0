// Stand-in for the Bukkit API (org.bukkit.entity.Wither): only the members MPCore calls.
package org.bukkit.entity;

public interface Wither extends Monster {
}

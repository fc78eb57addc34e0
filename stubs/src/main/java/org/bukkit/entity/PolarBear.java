// Stand-in for the Bukkit API (org.bukkit.entity.PolarBear): only the members MPCore calls.
package org.bukkit.entity;

public interface PolarBear extends Animals {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Squid): only the members MPCore calls.
package org.bukkit.entity;

public interface Squid extends WaterMob {
}

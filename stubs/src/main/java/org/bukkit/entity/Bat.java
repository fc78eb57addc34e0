// Stand-in for the Bukkit API (org.bukkit.entity.Bat): only the members MPCore calls.
package org.bukkit.entity;

public interface Bat extends Ambient {
}

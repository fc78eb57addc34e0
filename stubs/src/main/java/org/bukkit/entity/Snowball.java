// Stand-in for the Bukkit API (org.bukkit.entity.Snowball): only the members MPCore calls.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}

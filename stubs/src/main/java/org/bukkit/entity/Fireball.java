// Stand-in for the Bukkit API (org.bukkit.entity.Fireball): only the members MPCore calls.
package org.bukkit.entity;

public interface Fireball extends Projectile {
}

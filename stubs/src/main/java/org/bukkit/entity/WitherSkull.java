// Stand-in for the Bukkit API (org.bukkit.entity.WitherSkull): only the members MPCore calls.
package org.bukkit.entity;

public interface WitherSkull extends Fireball {
}

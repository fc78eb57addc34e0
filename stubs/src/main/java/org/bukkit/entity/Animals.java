// Stand-in for the Bukkit API (org.bukkit.entity.Animals): only the members MPCore calls.
package org.bukkit.entity;

public interface Animals extends Ageable {
}

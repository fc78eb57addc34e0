// Stand-in for the Bukkit API (org.bukkit.entity.AnimalTamer): what a tamed animal's owner can be.
package org.bukkit.entity;

public interface AnimalTamer {
}

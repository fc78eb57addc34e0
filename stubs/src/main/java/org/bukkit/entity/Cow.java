// Stand-in for the Bukkit API (org.bukkit.entity.Cow): only the members MPCore calls.
package org.bukkit.entity;

public interface Cow extends Animals {
}

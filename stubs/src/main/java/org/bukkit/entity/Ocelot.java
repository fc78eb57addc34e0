// Stand-in for the Bukkit API (org.bukkit.entity.Ocelot): only the members MPCore calls.
package org.bukkit.entity;

public interface Ocelot extends Animals, Tameable {
}

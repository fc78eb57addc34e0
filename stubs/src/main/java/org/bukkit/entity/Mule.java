// Stand-in for the Bukkit API (org.bukkit.entity.Mule): only the members MPCore calls.
package org.bukkit.entity;

public interface Mule extends ChestedHorse {
}

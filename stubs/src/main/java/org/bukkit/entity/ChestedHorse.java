// Stand-in for the Bukkit API (org.bukkit.entity.ChestedHorse): only the members MPCore calls.
package org.bukkit.entity;

public interface ChestedHorse extends AbstractHorse {
}

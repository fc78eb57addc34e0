// Stand-in for the Bukkit API (org.bukkit.entity.Horse): only the members MPCore calls.
package org.bukkit.entity;

public interface Horse extends AbstractHorse {
}

// Stand-in for the Bukkit API (org.bukkit.entity.SkeletonHorse): only the members MPCore calls.
package org.bukkit.entity;

public interface SkeletonHorse extends AbstractHorse {
}

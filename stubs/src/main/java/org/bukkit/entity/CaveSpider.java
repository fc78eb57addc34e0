// Stand-in for the Bukkit API (org.bukkit.entity.CaveSpider): only the members MPCore calls.
package org.bukkit.entity;

public interface CaveSpider extends Spider {
}

// Stand-in for the Bukkit API (org.bukkit.entity.Sheep): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Animals {

	void setColor(DyeColor color);
}

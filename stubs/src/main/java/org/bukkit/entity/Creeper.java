// Stand-in for the Bukkit API (org.bukkit.entity.Creeper): only the members MPCore calls.
package org.bukkit.entity;

public interface Creeper extends Monster {

	void setPowered(boolean value);
}

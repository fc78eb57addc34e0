// Stand-in for the Bukkit API (org.bukkit.entity.Slime): only the members MPCore calls.
package org.bukkit.entity;

public interface Slime extends LivingEntity {

	void setSize(int sz);
}

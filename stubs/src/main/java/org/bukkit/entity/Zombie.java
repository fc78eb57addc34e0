// Stand-in for the Bukkit API (org.bukkit.entity.Zombie): only the members MPCore calls.
package org.bukkit.entity;

public interface Zombie extends Monster {

	void setBaby(boolean flag);
}

// Stand-in for the Bukkit API (org.bukkit.entity.Ageable): only the members MPCore calls.
package org.bukkit.entity;

public interface Ageable extends Creature {

	void setBaby();

	void setAdult();

}

// Stand-in for the Bukkit API (org.bukkit.entity.Tameable): only the members MPCore calls.
package org.bukkit.entity;

public interface Tameable {

	void setTamed(boolean tame);

	void setOwner(AnimalTamer tamer);
}

// Stand-in for the Bukkit API (org.bukkit.entity.AnimalTamer): only the members MPCore calls.
package org.bukkit.entity;

import java.util.UUID;

public interface AnimalTamer {

	String getName();

	UUID getUniqueId();
}

// Stand-in for the Bukkit API (org.bukkit.entity.Horse): only the members MPCore calls.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends AbstractHorse {

	@Override
	HorseInventory getInventory();
}
